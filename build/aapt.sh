#!/usr/bin/env bash
# Unpacks the androidx aars (classes into target/classes, res gathered) and makes R and the
# resource table (target/app.ap_) with aapt; Robolectric finds the table through test_config.
set -euo pipefail
t=target; rm -rf $t/unpacked $t/r; mkdir -p $t/unpacked $t/r $t/classes/com/android/tools
res=(-S src/main/res); pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that copy-dependencies put in target/aars
# (classes.jar into target/classes, res/ handed to aapt), runs Debian's aapt to make R and
# target/resources.ap_, writes Robolectric's test_config.properties, and makes the self-signed
# keystore that stubs/server serves HTTPS with (the test JVM trusts it).
set -euo pipefail
target=$1; packages=$2; password=$3
root=$(pwd)
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.galtano.app
PROPS
if [ ! -f "$target/server.jks" ] || [ stubs/server/hosts -nt "$target/server.jks" ]; then
  rm -f "$target/server.jks"
  hosts=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "%sdns:%s", (n++?",":""), $i}' stubs/server/hosts)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -storetype JKS \
    -dname "CN=reader.example" -ext "SAN=$hosts" -keystore "$target/server.jks" \
    -storepass "$password" -keypass "$password" >/dev/null 2>&1
fi

# Unpacks the AARs that pom.xml passes and makes R and target/app.ap_ with Debian's aapt.
set -e
rm -rf target/aar target/gen
mkdir -p target/aar target/gen target/test-classes/com/android/tools
res=() pkgs=()
for aar in "$@"; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d target/classes $(find target/gen -name '*.java')
echo "android_resource_apk=$PWD/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties

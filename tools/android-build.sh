#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Does what Maven has no plugin for here:
#  1. copies src/main/java, less the files and folders named in tools/left-out.txt, to target/kept-src;
#  2. unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and libs/)
#     into target/classes, its res/ and package name beside it;
#  3. compiles src/main/res and every AAR's res/ with Debian's aapt2 and links them against the
#     framework's resources into target/resources.apk, writing the R classes to target/generated-sources/r;
#  4. tells Robolectric where the manifest and the resources are (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
app_package=com.gardelia.tv.remotetv.browser.castbrowser
# Library R classes that the project's own code names (they get the same ids as the app's R).
own_packages="com.cloud.filecloudmanager:com.weldator.baseproject:com.nlbn.ads"

# 1. The sources that are brought into the build.
rm -rf "$target/kept-src"
mkdir -p "$target/kept-src"
left_out=$(mktemp)
grep -v '^#' "$base/tools/left-out.txt" | sed 's/[[:space:]]*$//' | grep . > "$left_out" || true
(cd "$base" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) \
  | { if [ -s "$left_out" ]; then grep -v -F -f "$left_out"; else cat; fi; } \
  | while read -r path; do
      rel=${path#src/main/java/}
      mkdir -p "$target/kept-src/$(dirname "$rel")"
      cp -p "$base/$path" "$target/kept-src/$rel"
    done || true
rm -f "$left_out"

# 2. The AARs.
mkdir -p "$target/classes" "$target/aar" "$target/aapt"
packages=""
flats=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
      # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
      [ -e "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$dir/res.flat.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -e "$dir/res.flat.zip" ]; then
    flats+=(-R "$dir/res.flat.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done

# 3. The app's resources, linked with the libraries'.
rm -rf "$target/generated-sources/r" "$target/aapt/app.flat.zip"
mkdir -p "$target/generated-sources/r"
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$target/aapt/app.flat.zip"
  flats+=(-R "$target/aapt/app.flat.zip")
fi
aapt2 link -o "$target/resources.apk" -I "$framework" --manifest "$manifest" \
  "${flats[@]}" --auto-add-overlay \
  --java "$target/generated-sources/r" --extra-packages "${own_packages}${packages}"

# 4. Robolectric's view of the app.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_custom_package=$app_package
EOF

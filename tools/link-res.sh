#!/usr/bin/env bash
# Build step (run by the pom after UnpackAars): compiles the AARs' resources and src/main/res with aapt2,
# links them against the framework table into target/resources.apk, writes the R classes of the app,
# of its modules and of every AAR to target/generated-sources/r, and tells Robolectric where they are.
# Usage: link-res.sh <project dir> <framework-res.apk> [target dir, default <project dir>/target]
set -euo pipefail
base=$1
framework=$2
target=${3:-$base/target}
flat=$target/res-flat
mkdir -p "$flat" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# The module and in-tree library R classes the code imports besides the app's own com.rose.lily.R: one resource table serves them all.
app_packages="com.lorvedor.module.livestudio:com.brivatix.ui:com.lorvedor.sdk.viewlibrary:com.talteren.bridge:com.renrovia.im:app.network:lib.network.res:lib.widget.res:com.wang.avi:com.brivatix.resources:common.ui.res:com.futuremind.recyclerviewfastscroll"

links=()
packages=$app_packages
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    zip=$flat/$name.zip
    if [ ! -f "$zip" ] || [ "$dir/.stamp" -nt "$zip" ]; then
      aapt2 compile --dir "$dir/res" -o "$zip"
    fi
    links+=(-R "$zip")
  fi
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

app_zip=$flat/app.zip
rm -f "$app_zip"
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$app_zip"
  links+=(-R "$app_zip")
fi

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
# tools/stable-ids.txt pins the resources whose numeric ids the code holds as literals (the id-holder classes with
# numbers, ButterKnife @OnClick lists), so each number still names the resource it named.
aapt2 link -o "$target/resources.apk" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" "${links[@]}" --auto-add-overlay -A "$base/src/main/assets" \
  --java "$target/generated-sources/r" --extra-packages "$packages" \
  --min-sdk-version 21 --no-version-vectors \
  --stable-ids "$base/tools/stable-ids.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$base/src/main/assets
android_custom_package=com.rose.lily
EOF

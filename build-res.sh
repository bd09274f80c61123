#!/usr/bin/env bash
# Makes R classes and the resource APK with Debian's aapt, and puts each AAR's classes on the class path.
# $1: the build directory (target). Called by Maven in generate-sources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
work=$target/aar-res
mkdir -p "$classes" "$gen" "$work" "$aars"

for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done

resargs=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    stamp=$work/$name.$(basename "$jar").done
    [ "$stamp" -nt "$jar" ] || { unzip -qo "$jar" -d "$classes"; touch "$stamp"; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy=$work/$name
    if [ ! -d "$copy" ]; then
      cp -r "$dir/res" "$copy"
      # aapt v1 does not know the <id name="x"/> shorthand
      find "$copy" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    resargs+=(-S "$copy")
  fi
done

# the R packages that the app's own code names
apppkgs="com.jx.jzmetronomeapp.common com.jx.jzmetronomeapp.home com.jx.jzmetronomeapp.login
 com.jx.jzmetronomeapp.library_dialog com.jx.jzmetronomeapp.library_threadqueuee com.jx.jzmetronomeapp.library_trainutils
 com.jx.jzmetronomeapp.library_fluidlib com.jx.jzmetronomeapp.module_main com.jx.jzmetronomeapp.module_other
 com.jx.jzmetronomeapp.module_pay com.jx.jzmetronomeapp.module_train com.jx.metronome com.jx.metronomelib"
extra=$(printf '%s\n' "${packages[@]}" $apppkgs | sort -u | grep -vx 'com.jx.jzmetronomeapp' | paste -sd: -)
rm -rf "$gen" && mkdir -p "$gen"
appres=()
[ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${appres[@]}" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# assets go in by jar, not aapt -A: aapt v1 refuses non-ASCII asset names (the level data folders),
# and jar marks the names UTF-8, as Robolectric needs
[ -d "$base/src/main/assets" ] && (cd "$base/src/main" && jar -u -M -f "$target/resources.ap_" assets)

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_custom_package=com.jx.jzmetronomeapp
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS

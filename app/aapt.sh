#!/usr/bin/env bash
# Debian's aapt 1 compiles ../src/main/res with the res of every AAR (unzipped by build/aars) into
# target/resources.ap_, writes com.bravarex.wallet.R plus copies for the other R packages the code
# and the AARs read, and points Robolectric at the APK and the manifest (test_config.properties).
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(cd "$app/.." && pwd); t="$app/target"
aars="$root/build/aars/target/aar"
fw=/usr/share/android-framework-res/framework-res.apk
pkgs="com.fuzamei.fxee:com.bravarex.call:com.bravarex.base"
args=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
done
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r" "$t/aapt/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" -I "$fw" -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$pkgs"
# src/main/java holds its own BuildConfig and Manifest classes: keep aapt's copy out
rm -f "$t/generated-sources/r/com/bravarex/wallet/Manifest.java"
cat > "$t/aapt/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.bravarex.wallet
EOP

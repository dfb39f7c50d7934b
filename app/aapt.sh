#!/usr/bin/env bash
# Makes R (com.ixretra.life.dev and the extra packages) and the resource apk with Debian's aapt.
# $1: the module's target folder; $2: the project root. Reads target/aars.txt (the AARs on the class path).
set -euo pipefail
target=$1; root=$2
out=$target/generated-sources/r
mkdir -p "$out" "$target/aar-res"
res_args=(-S "$root/src/main/res")
# com.facebook: the app names com.facebook.R, which no AAR of this SDK version makes.
packages="com.ixretra.aircondition:com.chad.library:com.facebook"
IFS=: read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true; fi
  # androidx repeats the support library's attributes in other formats: its R comes from the
  # support library's resources, through --extra-packages.
  case "$aar" in */androidx/*) ;; *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res");; esac
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ":$packages:" in *":$pkg:"*) ;; *) packages="$packages:$pkg";; esac
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" -A "$root/src/main/assets" \
  -J "$out" --extra-packages "$packages" -F "$target/resources.ap_"

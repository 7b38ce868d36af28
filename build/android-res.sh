#!/usr/bin/env bash
# Compiles src/main/res (and the resources of every AAR) with Debian's aapt into R.java and target/resources.ap_,
# and unpacks the classes of every AAR onto the class path (Maven puts no AAR there).
set -euo pipefail; shopt -s nullglob
BASEDIR=$1 TARGET=$2 FRAMEWORK=$3
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
# R packages the code imports besides com.rs.ipc (same ids for all)
APP_PKGS="com.rs.dhb:com.rs.hongfubaicao.com:com.zenvidex.dhbplugin:com.zenvidex.dhbplugin.util2:com.zenvidex.permission:com.lihang:com.netease.yunxin.kit.chatkit.ui:com.netease.yunxin.kit.contactkit.ui:com.netease.yunxin.kit.conversationkit.ui:com.umeng"
unzip_to() { (cd "$2" && jar xf "$1"); }
# aapt2-built AARs use forms Debian's aapt (v1) rejects: <id name="x"/>; format= on a framework attr;
# @id/x forward references in layouts
fix_res() { local v; for v in "$1"/res/values*/*.xml; do
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
         -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' "$v"; done
  for v in "$1"/res/layout*/*.xml; do sed -i 's#="@id/#="@+id/#g' "$v"; done; }
unpack() { local d=${1%.aar}
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip_to "$1" "$d"; fix_res "$d"; fi; }
classes_to() { local j s="$2/.aar-stamps/$(basename "$1")"
  [ -f "$s" ] && return 0; mkdir -p "$2/.aar-stamps"
  for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"; touch "$s"; }
res=(-S "$BASEDIR/src/main/res"); pkgs=()
mkdir -p "$TARGET/classes" "$TARGET/test-classes"
for f in "$TARGET"/aars/main/*.aar; do
  unpack "$f"; d=${f%.aar}; classes_to "$d" "$TARGET/classes"
  # the support library is there for its classes only (SmartRefreshLayout is built on it); androidx holds its resources
  case "$(basename "$f")" in com.android.support.*) continue;; esac
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1); [ -n "$p" ] && pkgs+=("$p")
done
for f in "$TARGET"/aars/test/*.aar; do unpack "$f"; classes_to "${f%.aar}" "$TARGET/test-classes"; done
if [ -f "$TARGET/resources.ap_" ] && [ -z "$(find "$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" \
     "$TARGET/aars/main" -newer "$TARGET/resources.ap_" -print -quit)" ]; then echo "aapt: up to date"; exit 0; fi
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$BASEDIR/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$( (printf '%s\n' "${pkgs[@]}"; echo "$APP_PKGS" | tr ':' '\n') | sort -u | paste -sd: -)" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"

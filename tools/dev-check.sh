#!/usr/bin/env bash
# Developer check, safe to run several at once: runs aapt (R only) and javac into a private
# folder, never into target/. Needs one `mvn -B test-compile` first (target/aars, target/classes).
# usage: tools/dev-check.sh NAME [file-or-dir ...]   (default: src/main/java stubs/java)
# prints javac's errors; exit 0 when the given files compile.
set -uo pipefail
cd "$(dirname "$0")/.."
NAME=${1:?name}; shift
W=/tmp/dev-check-$NAME; rm -rf "$W"; mkdir -p "$W/r" "$W/out"
FW=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res); [ -d stubs/res ] && res+=(-S stubs/res)
IFS=: read -r -a aars <<< "$(tr -d '\n' < target/aar-list.txt)"
for a in "${aars[@]}"; do d=target/aars/$(basename "$a" .aar); [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" -J "$W/r" 2>&1 | grep -v character_counter_pattern
[ ${PIPESTATUS[0]} -eq 0 ] || { echo "aapt failed"; exit 1; }
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$W/r/com/drarotix/caseapplication/R.java"
[ -f /tmp/dev-check-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=/tmp/dev-check-cp.txt >/dev/null
cp="target/classes:$(tr ':' '\n' < /tmp/dev-check-cp.txt | grep -v '\.aar$' | paste -sd:)"
targets=("$@"); [ ${#targets[@]} -gt 0 ] || targets=(src/main/java stubs/java)
files=$(find "${targets[@]}" -name '*.java' 2>/dev/null)
javac -nowarn -encoding UTF-8 --release 8 -Xmaxerrs 100000 -proc:none -implicit:none -d "$W/out" -cp "$cp" \
  -sourcepath "$W/r:src/main/java:stubs/java:stubs/server/java" $files 2>&1 | grep -v '^Note:' | grep -v 'warning: \[options\]' 
exit ${PIPESTATUS[0]}

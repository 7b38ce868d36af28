#!/usr/bin/env bash
# usage: build/exclusions.sh [PROJECT_DIR]  -- recomputes excluded-sources.txt: each round runs `mvn -o compile`,
# excludes the files with errors and (statically) every file that refers to them. Start from an empty list to let
# files back in. First error of each file: target/exclusion-reasons.tsv (build/readme_excluded.py turns it into a table).
B=$(cd "$(dirname "$0")" && pwd); cd "${1:-$B/..}" || exit 1; mkdir -p target
R=target/exclusion-reasons.tsv
touch excluded-sources.txt "$R"
for i in $(seq 1 40); do
  [ -d target/classes/.aar-stamps ] && find target/classes -name '*.class' -newer target/classes/.aar-stamps -delete
  mvn -B -o compile > /tmp/fix-$$.log 2>&1 && { echo "PASS after $i rounds"; exit 0; }
  python3 "$B"/reasons.py /tmp/fix-$$.log > /tmp/fix-r-$$.tsv
  cut -f1 /tmp/fix-r-$$.tsv > /tmp/fix-new-$$.txt
  n=$(wc -l < /tmp/fix-new-$$.txt)
  if [ "$n" = 0 ]; then echo "no file errors; see /tmp/fix-$$.log"; grep ERROR /tmp/fix-$$.log | head -20; exit 1; fi
  python3 "$B"/deps.py "$PWD" excluded-sources.txt /tmp/fix-new-$$.txt > /tmp/fix-dep-$$.txt
  echo "round $i: $n files with errors, $(wc -l < /tmp/fix-dep-$$.txt) dependents"
  cat /tmp/fix-r-$$.tsv >> "$R"
  sed 's/$/\tdepends on a left-out file/' /tmp/fix-dep-$$.txt >> "$R"
  cat excluded-sources.txt /tmp/fix-new-$$.txt /tmp/fix-dep-$$.txt | sort -u > /tmp/fix-all-$$.txt && mv /tmp/fix-all-$$.txt excluded-sources.txt
done

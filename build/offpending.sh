#!/usr/bin/env bash
# usage: build/offpending.sh [PATH-PREFIX ...]     (run inside a checkout or git worktree of the project)
# Takes the files under each PATH-PREFIX (relative to src/main/java; none = every pending file) off
# build/pending.txt, then compiles and puts back each first-commit file that fails, until the build
# compiles. New files and stubs/ are never put back: an error in one of them stops the run (fix it).
# Logs: target/offpending-first.log (the errors of the first compile: what the files still lack),
#       target/offpending.log (the last compile).
set -uo pipefail
top=$(git rev-parse --show-toplevel) || exit 2
cd "$top"; mkdir -p target
first=$(git rev-list --max-parents=0 HEAD | tail -1)
git ls-tree -r --name-only "$first" src/main/java | sed 's#^src/main/java/##' | sort > /tmp/offp.$$.first
if [ $# -eq 0 ]; then : > build/pending.txt; else
  for p in "$@"; do grep -v "^$p" build/pending.txt > /tmp/offp.$$ ; cp /tmp/offp.$$ build/pending.txt; done
fi
for i in $(seq 1 40); do
  if mvn -B -o -q compile > target/offpending.log 2>&1; then echo "compiles after $i round(s)"; break; fi
  [ "$i" = 1 ] && cp target/offpending.log target/offpending-first.log
  grep -E '^\[ERROR\]|^e: ' target/offpending.log | grep -oE "$top/target/buildsrc/[^:]+\.(kt|java)" \
    | sed "s#$top/target/buildsrc/##" | sort -u > /tmp/offp.$$.bad
  comm -23 /tmp/offp.$$.bad /tmp/offp.$$.first > /tmp/offp.$$.new
  if [ -s /tmp/offp.$$.new ] || [ ! -s /tmp/offp.$$.bad ]; then
    echo "errors outside the first commit's files (new files, stubs, R) - fix these:"
    grep -E '^\[ERROR\]|^e: ' target/offpending.log | grep -vE '^\[ERROR\] *$|Help 1|re-run|Re-run|full stack|For more information' | grep -Ff <(sed 's#^#buildsrc/#' /tmp/offp.$$.new; [ -s /tmp/offp.$$.new ] || echo ERROR) | head -60
    rm -f /tmp/offp.$$*; sort -u -o build/pending.txt build/pending.txt; exit 1
  fi
  echo "round $i: $(wc -l < /tmp/offp.$$.bad) files fail, back on the list"
  cat build/pending.txt /tmp/offp.$$.bad | grep . | sort -u > /tmp/offp.$$ && cp /tmp/offp.$$ build/pending.txt
done
sort -u -o build/pending.txt build/pending.txt
rm -f /tmp/offp.$$*
echo "pending now: $(grep -c . build/pending.txt)"; for p in "$@"; do echo "  under $p: $(grep -c "^$p" build/pending.txt)"; done

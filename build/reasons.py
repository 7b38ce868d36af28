import re,sys
# usage: reasons.py LOG -> "file\treason" (first error per file, with javac's symbol line)
lines=open(sys.argv[1],errors='ignore').read().splitlines()
seen={}
for i,l in enumerate(lines):
    m=re.search(r'target/subset-src/(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\))?:?\s*(.*)',l)
    if not m: continue
    f,msg=m.group(1),m.group(2).strip()
    if f in seen: continue
    for j in range(i+1,min(i+3,len(lines))):
        s=re.search(r'symbol:\s+(.*)',lines[j])
        if s: msg+=': '+s.group(1).strip(); break
    seen[f]=msg
for f,msg in seen.items(): print(f+'\t'+msg)

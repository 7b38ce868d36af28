import re,collections,sys
# usage: readme_excluded.py REASONS_TSV -> markdown section for README (from excluded-sources.txt, or the list given as a second argument)
ex=[l.strip() for l in open(sys.argv[2] if len(sys.argv)>2 else 'excluded-sources.txt') if l.strip()]
rs={}
for l in open(sys.argv[1],errors='ignore'):
    p=l.rstrip('\n').split('\t',1)
    if len(p)==2 and p[0] not in rs: rs[p[0]]=p[1]
def grp(f):
    p=f.split('/')[:-1]
    n=5 if f.startswith(('com/rs/dhb','rs/dhb/manager','com/netease/yunxin')) else 3
    return '.'.join(p[:n])
def why(msg):
    m=re.search(r'(?:class|variable|method) ([A-Za-z0-9_]+)',msg)
    if 'cannot find symbol' in msg and m: return 'needs '+m.group(1)
    m=re.search(r'Unresolved reference: ([A-Za-z0-9_]+)',msg)
    if m: return 'needs '+m.group(1)
    m=re.search(r'package ([a-z0-9_.]+) does not exist',msg)
    if m: return 'needs package '+m.group(1)
    return msg[:70]
g=collections.defaultdict(list)
for f in ex: g[grp(f)].append(f)
out=['| package | files | what they still need (first error of each file, most frequent first) |','|---|---|---|']
for k in sorted(g):
    c=collections.Counter(why(rs.get(f,'depends on another left-out file')) for f in g[k])
    out.append('| `%s` | %d | %s |'%(k,len(g[k]),'; '.join('%s (%d)'%(w,n) if n>1 else w for w,n in c.most_common(4))))
print('\n'.join(out))

# deps.py ROOT EXCLUDED_FILE NEWFILES_FILE -> prints the files (relative to src/main/java) that transitively reference
# classes declared in the excluded+new files (static over-approximation from imports, FQNs and same-package names).
import os,re,sys,collections
root=sys.argv[1]; src=root+'/src/main/java'
strip=re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'',re.S)
files={}
for d,_,fs in os.walk(src):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f); files[os.path.relpath(p,src)]=strip.sub(' ',open(p,encoding='utf-8',errors='ignore').read())
pkg={}; decl=collections.defaultdict(set)  # fqn -> files
bypkg=collections.defaultdict(dict)        # pkg -> simple -> files
for f,t in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); P=m.group(1) if m else ''
    pkg[f]=P
    mods=r'(?:(?:public|private|protected|internal|final|abstract|open|data|sealed|enum|annotation|inline|value|static|strictfp|suspend|inner|@\w+(?:\([^)]*\))?)\s+)*'
    names=set(re.findall(r'^'+mods+r'(?:class|interface|enum|object|@interface)\s+(\w+)',t,re.M))
    if f.endswith('.kt'):
        names|=set(re.findall(r'^'+mods+r'(?:fun|val|var|const val|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)',t,re.M))
        names.add(os.path.basename(f)[:-3]+'Kt')
    for n in names:
        decl[P+'.'+n].add(f); bypkg[P].setdefault(n,set()).add(f)
uses=collections.defaultdict(set)
for f,t in files.items():
    P=pkg[f]; toks=set(re.findall(r'\b[A-Za-z_]\w*\b',t))
    for n,fs in bypkg[P].items():
        if n in toks: uses[f]|=fs
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?',t,re.M):
        q,star=imp
        if star:
            for n,fs in bypkg.get(q,{}).items():
                if n in toks: uses[f]|=fs
        else:
            parts=q.split('.')
            for k in range(len(parts),1,-1):
                if '.'.join(parts[:k]) in decl: uses[f]|=decl['.'.join(parts[:k])]; break
    for q in set(re.findall(r'\b(?:[a-z]\w*\.)+[A-Z]\w*',t)):
        if q in decl: uses[f]|=decl[q]
    uses[f].discard(f)
rev=collections.defaultdict(set)
for f,us in uses.items():
    for u in us: rev[u].add(f)
ex=set(l.strip() for l in open(sys.argv[2]) if l.strip())
new=set(l.strip() for l in open(sys.argv[3]) if l.strip())
todo=list(ex|new); seen=set(todo)
while todo:
    x=todo.pop()
    for y in rev.get(x,()):
        if y not in seen: seen.add(y); todo.append(y)
for f in sorted(seen-ex-new):
    if f in files: print(f)

# Rewrites src/main/res/values/public.xml: every id of com/qb/zjz/R.java, and each other resource res/ defines,
# pinned to R.java's number (run after adding resources: python3 build/dev/pin_ids.py).
import re,os,glob
import os
ROOT=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
R=ROOT+'/src/main/java/com/qb/zjz/R.java'
res=ROOT+'/src/main/res'
src=open(R).read()
entries=[]
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n\s*private \1\(\)', src, re.S):
    typ=m.group(1)
    if typ=='styleable': continue
    for f in re.finditer(r'public static final int (\w+) = (\d+);', m.group(2)):
        entries.append((typ,f.group(1),int(f.group(2))))
defined=set()
for f in glob.glob(res+'/values*/*.xml'):
    if f.endswith('public.xml'): continue
    t=open(f).read()
    for m in re.finditer(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|declare-styleable|item)\b[^>]*\bname="([^"]+)"(?:[^>]*type="(\w+)")?',t):
        kind=m.group(1); name=m.group(2).replace('.','_')
        if kind in('string-array','integer-array'): kind='array'
        if kind=='item' and m.group(3): kind=m.group(3)
        defined.add((kind,name))
    for m in re.finditer(r'<attr\s+name="([^":]+)"',t): defined.add(('attr',m.group(1)))
for d in os.listdir(res):
    if d.startswith('values'): continue
    typ=d.split('-')[0]
    for f in os.listdir(os.path.join(res,d)):
        defined.add((typ,f.split('.')[0]))
lines=['<?xml version="1.0" encoding="utf-8"?>','<!-- The ids the app was built with (com/qb/zjz/R.java), kept by aapt2 for the generated R. -->','<resources>']
n=0
for typ,name,val in entries:
    if typ=='id' or (typ,name) in defined:
        aname=name
        if typ=='style': aname=name.replace('_','.') if name not in('radiobutton',) else name
        lines.append(f'    <public type="{typ}" name="{aname}" id="0x{val:08x}" />'); n+=1
lines.append('</resources>')
open(res+'/values/public.xml','w').write('\n'.join(lines)+'\n')
print('pinned',n,'of',len(entries))

#!/usr/bin/env python3
"""Writes a public.xml that pins, for each resource that the table holds (R.txt of aapt's first
pass), the id that the first commit's R$*.java files (and its androidx R.java files) give it.
The anim ids are not pinned: their type byte 0x01 is the one that aapt gives attr, always.
Usage: public_ids.py R.txt SRC_DIR > public.xml"""
import glob, os, re, sys

r_txt, src = sys.argv[1], sys.argv[2]
held = set()
for line in open(r_txt):
    parts = line.split()
    if len(parts) >= 3 and parts[0] == "int" and parts[1] != "styleable":
        held.add((parts[1], parts[2]))

given = {}
for f in glob.glob(os.path.join(src, "**", "R$*.java"), recursive=True) + \
         glob.glob(os.path.join(src, "androidx", "**", "R.java"), recursive=True):
    text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(f, encoding="utf-8").read(), flags=re.S)
    if "/R$" in f:
        blocks = [(re.search(r"R\$(\w+?)(\.\d+)?\.java$", f).group(1), text)]
    else:
        blocks = re.findall(r"static final class (\w+)(.*?)(?=\bclass\b|$)", text, flags=re.S)
    for typ, body in blocks:
        for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*[;,]", body):
            given[(typ, name)] = int(value, 0)

print("<resources>")
for (typ, name), value in sorted(given.items()):
    if (typ, name) in held and typ != "anim":
        if typ == "id":  # aapt takes an id of a layout's @+id for undefined here
            print(f'    <item type="id" name="{name}"/>')
        print(f'    <public type="{typ}" name="{name}" id="0x{value:08x}"/>')
print("</resources>")

#!/usr/bin/env python3
"""Copies an AAR's res folder into a form that Debian's aapt (API 29 framework) reads: resource
folders for API levels above 29 are left out, <id> and <macro> tags (aapt2 only) are written as
aapt reads them, layouts name their ids with @+id (aapt reads no id ahead of its definition),
a framework attr is declared without a format, a fraction dimen is an <item> with its format, and an attr named twice in one declare-styleable is kept once.
Framework attrs that the API 29 framework lacks (ATTRS lists those it has) are left out too; in a
declare-styleable such an attr becomes the app's own attr android_NAME, which keeps its R field.
Usage: aar_res.py SRC_RES DEST_RES ATTRS"""
import os, re, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
known = set(open(sys.argv[3]).read().split())
shutil.rmtree(dest, ignore_errors=True)
macros = {}
files = []
for folder in sorted(os.listdir(src)):
    level = re.search(r"-v(\d+)$", folder)
    if level and int(level.group(1)) > 29:
        continue
    os.makedirs(os.path.join(dest, folder))
    for name in os.listdir(os.path.join(src, folder)):
        path = os.path.join(src, folder, name)
        if not name.endswith(".xml"):
            shutil.copy(path, os.path.join(dest, folder, name))
            continue
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[m.group(1)] = m.group(2).strip()
        files.append((os.path.join(dest, folder, name), text))


def dedupe_styleable(m):
    seen = set()
    def keep(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return a.group(0)
    return re.sub(r'<attr name="[^"]+"[^>]*?(/>|>.*?</attr>)', keep, m.group(0), flags=re.S)


newer_attrs = set()
for path, text in files:
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe_styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    unknown = lambda m: "" if m.group(1) not in known else m.group(0)
    # a styleable keeps its R field for a newer framework attr, as an attr of the app
    def newer(m):
        if m.group(1) in known:
            return m.group(0)
        newer_attrs.add(m.group(1))
        return f'<attr name="android_{m.group(1)}"/>'
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', newer, text)
    text = re.sub(r'<item name="android:(\w+)"\s*(/>|>.*?</item>)', unknown, text, flags=re.S)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', unknown, text)
    if "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    open(path, "w", encoding="utf-8").write(text)

if newer_attrs:
    with open(os.path.join(dest, "values", "newer_framework_attrs.xml"), "w") as out:
        out.write("<resources>\n")
        for name in sorted(newer_attrs):
            out.write(f'    <attr name="android_{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n')
        out.write("</resources>\n")

#!/usr/bin/env python3
"""Writes a public.xml that pins the ids of the R.java files under the source root (argv[1]) to the
resources of the resource dirs (-S dir ...) that define them, so the checked-in R classes keep their values.
aapt 1 insists that attr is type 0x01, so the anim ids are left unpinned (no code reads R.anim).
The ids it pins are also defined here."""
import glob, os, re, sys

src, dirs = sys.argv[1], [a for a in sys.argv[2:] if a != '-S']
pins = {}
for f in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
    kind = None
    for line in open(f, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(\d+)', line)
        if m and kind not in (None, 'anim', 'styleable'):
            pins[(kind, m.group(1))] = int(m.group(2))

defined = set()
for d in dirs:
    for path in glob.glob(os.path.join(d, '*', '*')):
        folder, name = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        kind = folder.split('-')[0]
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
        if name.endswith('.xml'):
            text = open(path, encoding='utf-8', errors='replace').read()
            defined.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
            if kind == 'values':
                for tag, n in re.findall(r'<(\w+)[^>]*?\sname="([\w.]+)"', text):
                    t = {'item': None, 'declare-styleable': 'styleable'}.get(tag, tag)
                    if t is None:
                        t = (re.search(r'<item[^>]*type="(\w+)"[^>]*name="%s"' % re.escape(n), text) or
                             re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(n), text))
                        t = t.group(1) if t else None
                    defined.add((t, n.replace('.', '_')))

print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (kind, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
    if (kind, name) in defined:
        if kind == 'id':  # aapt 1 defines @+id ids after it checks the public symbols: define them here
            print(f'  <item type="id" name="{name}"/>')
        print(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
print('</resources>')

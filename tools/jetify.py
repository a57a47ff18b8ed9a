#!/usr/bin/env python3
"""Rewrites old support-library class names to their androidx names in compiled classes (what the
Android build's Jetifier does): io.github.scwang90 2.0.6, served, was built against android.support.*.
Only UTF8 constant-pool entries change. usage: tools/jetify.py <classes dir>..."""
import os, re, struct, sys

RULES = re.compile(rb'android/support/(annotation/|v4/app/|v4/content/|v4/view/ViewPager|v4/view/|v4/widget/NestedScrollView'
                   rb'|v7/widget/RecyclerView|design/widget/AppBarLayout|design/widget/CoordinatorLayout)')
TO = {b'annotation/': b'androidx/annotation/', b'v4/app/': b'androidx/fragment/app/', b'v4/content/': b'androidx/core/content/',
      b'v4/view/ViewPager': b'androidx/viewpager/widget/ViewPager', b'v4/view/': b'androidx/core/view/',
      b'v4/widget/NestedScrollView': b'androidx/core/widget/NestedScrollView',
      b'v7/widget/RecyclerView': b'androidx/recyclerview/widget/RecyclerView',
      b'design/widget/AppBarLayout': b'com/google/android/material/appbar/AppBarLayout',
      b'design/widget/CoordinatorLayout': b'androidx/coordinatorlayout/widget/CoordinatorLayout'}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = RULES.sub(lambda m: TO[m.group(1)], data[pos + 3:pos + 3 + n])
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(d, f)
                with open(p, 'rb') as fh:
                    data = fh.read()
                if b'android/support/' in data:
                    with open(p, 'wb') as fh:
                        fh.write(jetify(data))

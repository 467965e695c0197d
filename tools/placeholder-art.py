#!/usr/bin/env python3
"""Writes the placeholder art into src/main/res/drawable as small PNGs: one solid shape
each, in colours that tell things and a control's states apart, and a word (white or dark, whichever
reads better on the colour) on the ones shown on a button that has none. Standard library only.
Run from the project root: python3 tools/placeholder-art.py"""
import os
import struct
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable')

# 5x7 capitals, one row of five pixels a group; drawn two pixels to one.
FONT = {
    'A': '01110 10001 10001 11111 10001 10001 10001', 'B': '11110 10001 10001 11110 10001 10001 11110',
    'C': '01110 10001 10000 10000 10000 10001 01110', 'D': '11110 10001 10001 10001 10001 10001 11110',
    'E': '11111 10000 10000 11110 10000 10000 11111', 'F': '11111 10000 10000 11110 10000 10000 10000',
    'H': '10001 10001 10001 11111 10001 10001 10001', 'I': '01110 00100 00100 00100 00100 00100 01110',
    'K': '10001 10010 10100 11000 10100 10010 10001', 'L': '10000 10000 10000 10000 10000 10000 11111',
    'M': '10001 11011 10101 10101 10001 10001 10001', 'N': '10001 10001 11001 10101 10011 10001 10001',
    'O': '01110 10001 10001 10001 10001 10001 01110', 'P': '11110 10001 10001 11110 10000 10000 10000',
    'Q': '01110 10001 10001 10001 10101 10010 01101', 'R': '11110 10001 10001 11110 10100 10010 10001',
    'S': '01111 10000 10000 01110 00001 00001 11110', 'T': '11111 00100 00100 00100 00100 00100 00100',
    'U': '10001 10001 10001 10001 10001 10001 01110', 'V': '10001 10001 10001 10001 10001 01010 00100',
    'W': '10001 10001 10001 10101 10101 10101 01010', 'X': '10001 10001 01010 00100 01010 10001 10001',
    'Y': '10001 10001 01010 00100 00100 00100 00100',
    '+': '00000 00100 00100 11111 00100 00100 00000', '-': '00000 00000 00000 11111 00000 00000 00000',
}

# name: (shape, width, height, colour, word). Shapes: oval, rect, round (rounded corners).
ART = {
    # Toggles that code swaps: play green, pause orange; search blue, close red.
    'ic_play': ('round', 0, 24, '2E7D32', 'PLAY'), 'ic_pause': ('round', 0, 24, 'FB8C00', 'PAUSE'),
    'ic_play_cast': ('round', 0, 24, '2E7D32', 'PLAY'), 'ic_pause_cast': ('round', 0, 24, 'FB8C00', 'PAUSE'),
    'ic_search_black': ('round', 0, 24, '1565C0', 'SEARCH'), 'ic_close': ('round', 0, 24, 'C62828', 'CLOSE'),
    'ic_mute': ('oval', 24, 24, '757575', ''), 'ic_sound': ('oval', 24, 24, '43A047', ''),
    # On and off: green and grey.
    'check_tv_brand': ('oval', 24, 24, '43A047', ''), 'check_tv_brand_normal': ('oval', 24, 24, 'BDBDBD', ''),
    'state_radio_language_seleact': ('oval', 24, 24, '43A047', ''), 'state_radio_language': ('oval', 24, 24, 'BDBDBD', ''),
    'ic_dot_selected': ('oval', 24, 24, '43A047', ''), 'ic_dot_not_select': ('oval', 24, 24, 'BDBDBD', ''),
    # The connection picture: phone tall, TV wide, Wi-Fi round, the link a bar.
    'ic_phone_connected': ('round', 14, 24, '43A047', ''), 'ic_phone_disconnected': ('round', 14, 24, 'BDBDBD', ''),
    'ic_tv_connected': ('rect', 24, 16, '43A047', ''), 'ic_tv_disconnected': ('rect', 24, 16, 'BDBDBD', ''),
    'ic_wifi_connected': ('oval', 24, 24, '43A047', ''), 'ic_wifi_disconnected': ('oval', 24, 24, 'BDBDBD', ''),
    'ic_dot_dot_dot_connected': ('round', 24, 8, '43A047', ''), 'ic_dot_dot_dot_disconnected': ('round', 24, 8, 'BDBDBD', ''),
    # The rating faces, red (none) to green (five stars).
    'rating_0': ('oval', 24, 24, 'E53935', ''), 'rating_1': ('oval', 24, 24, 'F4511E', ''),
    'rating_2': ('oval', 24, 24, 'FB8C00', ''), 'rating_3': ('oval', 24, 24, 'FDD835', ''),
    'rating_4': ('oval', 24, 24, '7CB342', ''), 'rating_5': ('oval', 24, 24, '43A047', ''),
    # Icons beside a text (list rows, menu items, notifications, launcher shortcuts).
    'ic_add': ('oval', 24, 24, '47B265', ''), 'ic_playlist_2': ('round', 24, 24, '2E7D32', ''),
    'ic_folder': ('round', 24, 24, 'B2478E', ''), 'ic_photo': ('round', 24, 24, '4784B2', ''),
    'ic_video': ('round', 24, 24, 'B26B47', ''),
    'ic_baseline_visibility_24': ('oval', 24, 24, '4787B2', ''), 'ic_baseline_visibility_off_24': ('oval', 24, 24, '9E9E9E', ''),
    'ic_arrange_grid': ('oval', 24, 24, 'B2475B', ''), 'ic_notification_small': ('oval', 24, 24, 'FFFFFF', ''),
    'ic_cast_shortcut': ('oval', 48, 48, '47B272', ''), 'ic_mirroning_shortcut': ('oval', 48, 48, '4780B2', ''),
    'ic_uninstall_shortcut': ('oval', 48, 48, '95B247', ''),
    # Backgrounds behind text: chosen and not, readable under the text colour the code gives.
    'bg_btn_per': ('rect', 8, 8, '1565C0', ''), 'bg_btn_tvbrand_no_choose': ('rect', 8, 8, 'EEEEEE', ''),
    'bg_select_button': ('rect', 8, 8, '2E7D32', ''), 'bg_unselect_button': ('rect', 8, 8, '757575', ''),
    'bg_language_selected': ('rect', 8, 8, 'C8E6C9', ''), 'str_lang': ('rect', 8, 8, 'F5F5F5', ''),
    # Buttons that only layouts show and that have no text of their own.
    'btn_back': ('round', 0, 24, '455A64', 'BACK'), 'btn_next': ('round', 0, 24, '455A64', 'NEXT'),
    'btn_previous': ('round', 0, 24, '455A64', 'PREV'), 'btn_home': ('round', 0, 24, '455A64', 'HOME'),
    'btn_more': ('round', 0, 24, '455A64', 'MORE'), 'btn_help': ('round', 0, 24, '455A64', 'HELP'),
    'btn_done': ('round', 0, 24, '2E7D32', 'DONE'), 'btn_new': ('round', 0, 24, '2E7D32', 'NEW'),
    'btn_cast': ('round', 0, 24, '1565C0', 'CAST'), 'btn_rescan': ('round', 0, 24, '1565C0', 'RESCAN'),
    'btn_premium': ('round', 0, 24, 'FFB300', 'PREMIUM'), 'btn_clear': ('round', 0, 24, 'C62828', 'CLEAR'),
    'btn_forward': ('round', 0, 24, '00695C', 'FORWARD'), 'btn_rewind': ('round', 0, 24, '00695C', 'REWIND'),
    'btn_volume_up': ('round', 0, 24, '00695C', 'VOL+'), 'btn_volume_down': ('round', 0, 24, '00695C', 'VOL-'),
    'btn_queue': ('round', 0, 24, '00695C', 'QUEUE'), 'btn_reload': ('round', 0, 24, '00695C', 'RELOAD'),
    'btn_videos': ('round', 0, 24, '00695C', 'VIDEOS'),
}


def luminance(rgb):
    c = [v / 255 for v in rgb]
    c = [v / 12.92 if v <= 0.03928 else ((v + 0.055) / 1.055) ** 2.4 for v in c]
    return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2]


def ink(rgb):
    """White or near black, whichever has the higher contrast on rgb."""
    lum = luminance(rgb)
    return (255, 255, 255) if (1.05 / (lum + 0.05)) >= ((lum + 0.05) / (luminance((33, 33, 33)) + 0.05)) else (33, 33, 33)


def inside(shape, w, h, x, y):
    if shape == 'rect':
        return True
    if shape == 'oval':
        return ((x - w / 2) / (w / 2)) ** 2 + ((y - h / 2) / (h / 2)) ** 2 <= 1
    r = min(6, w / 2, h / 2)
    cx, cy = min(max(x, r), w - r), min(max(y, r), h - r)
    return (x - cx) ** 2 + (y - cy) ** 2 <= r * r


def draw(shape, w, h, colour, word):
    rgb = tuple(int(colour[i:i + 2], 16) for i in (0, 2, 4))
    if word:
        w = 12 * len(word) + 10
    text = set()
    for i, ch in enumerate(word):
        for row, bits in enumerate(FONT[ch].split()):
            for col, bit in enumerate(bits):
                if bit == '1':
                    for dx in (0, 1):
                        for dy in (0, 1):
                            text.add((6 + 12 * i + 2 * col + dx, 5 + 2 * row + dy))
    fg = ink(rgb)
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            # Four by four samples a pixel smooth the shape's edge.
            cover = sum(inside(shape, w, h, x + (sx + 0.5) / 4, y + (sy + 0.5) / 4) for sx in range(4) for sy in range(4))
            row += bytes((fg if (x, y) in text else rgb) + (cover * 255 // 16,))
        rows.append(bytes(row))
    return w, h, b''.join(rows)


def png(w, h, raw):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


for name, spec in sorted(ART.items()):
    with open(os.path.join(OUT, name + '.png'), 'wb') as out:
        out.write(png(*draw(*spec)))

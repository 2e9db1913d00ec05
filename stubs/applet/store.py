"""Stand-in for the applet store: describes the applets it holds and serves each one's package, a
zip built from its folder under stubs/applet/packages/<appId>/ (applets.json lists them).

GET api/v1/mop/runtime/applet/<appId>            -> {"errcode": "OK", "data": {appId, name, version, sequence, frameworkVersion, md5, url}}
GET api/v1/mop/runtime/applet/<appId>/package    -> the zip
GET api/v1/mop/runtime/qrcode-info?qrcode=<link> -> the applet a link names (.../applet/<appId> or ?appId=<appId>)
"""
import hashlib
import io
import json
import os
import zipfile
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = ["api", "v1", "mop", "runtime"]


def applets():
    with open(os.path.join(HERE, "applets.json"), encoding="utf-8") as f:
        return json.load(f)


def package(app_id):
    """The applet's folder as a zip (entries in name order, fixed times, so the bytes and md5 stay
    the same while the files do)."""
    root = os.path.join(HERE, "packages", app_id)
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        for dirpath, _, files in sorted(os.walk(root)):
            for name in sorted(files):
                full = os.path.join(dirpath, name)
                info = zipfile.ZipInfo(os.path.relpath(full, root).replace(os.sep, "/"), (2020, 1, 1, 0, 0, 0))
                info.compress_type = zipfile.ZIP_DEFLATED
                with open(full, "rb") as f:
                    z.writestr(info, f.read())
    return buf.getvalue()


def describe(app_id):
    meta = applets().get(app_id)
    if meta is None:
        return None
    data = package(app_id)
    return {
        "appId": app_id,
        "name": meta["name"],
        "version": meta["version"],
        "sequence": meta["sequence"],
        "frameworkVersion": meta["frameworkVersion"],
        "md5": hashlib.md5(data).hexdigest(),
        "url": "/".join(PREFIX + ["applet", app_id, "package"]),
    }


def applet_of_link(link):
    url = urlparse(link)
    query = parse_qs(url.query)
    if query.get("appId"):
        return query["appId"][-1]
    parts = [p for p in url.path.split("/") if p]
    if "applet" in parts and parts.index("applet") + 1 < len(parts):
        return parts[parts.index("applet") + 1]
    return None


def send(h):
    """Answers the store's paths; False for any other path."""
    url = urlparse(h.path)
    parts = url.path.strip("/").split("/")
    if parts[:4] != PREFIX or len(parts) < 5:
        return False
    if parts[4] == "qrcode-info" and len(parts) == 5:
        link = parse_qs(url.query).get("qrcode", [""])[-1]
        app_id = applet_of_link(link)
        if app_id is None or app_id not in applets():
            h.send_json(404, {"errcode": "FS_APP_NOT_FOUND", "error": "链接未指向小程序: " + link, "data": None})
        else:
            h.send_json(200, {"errcode": "OK", "error": "", "data": {"appId": app_id}})
        return True
    if parts[4] != "applet" or len(parts) not in (6, 7):
        return False
    app_id = parts[5]
    info = describe(app_id)
    if info is None:
        h.send_json(404, {"errcode": "FS_APP_NOT_FOUND", "error": "小程序不存在: " + app_id, "data": None})
        return True
    if len(parts) == 6:
        h.send_json(200, {"errcode": "OK", "error": "", "data": info})
        return True
    if parts[6] != "package":
        return False
    raw = package(app_id)
    h.send_response(200)
    h.send_header("Content-Type", "application/zip")
    h.send_header("Content-Length", str(len(raw)))
    h.end_headers()
    h.wfile.write(raw)
    return True

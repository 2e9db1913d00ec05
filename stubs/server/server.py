#!/usr/bin/env python3
"""Stand-in for the two back-end servers of the app (the "Uooc" course server and the "Sdyk"
degree-study server), for running and testing the app on this machine. It is not the real
service: it keeps its own state in memory, seeded from seed.json beside this file.

Start:   python3 stubs/server/server.py --port 8765      (or PORT / STUB_SERVER_PORT in the env)
Point the app at it with the Java system property or environment variable UOOC_SERVER and
SDYK_SERVER (both default to http://127.0.0.1:8765/), read by network/NetworkConstants.kt.

Envelopes, as the client code reads them:
  Uooc  {"code": 1, "msg": "...", "data": ...}  success is code 1; the token comes as
        "Authorization: Bearer <token>".
  Sdyk  {"code": 0, "msg": "...", "data": ...}  success is code 0, paths start with api/app/;
        the token comes in a "token" header.
A call that needs a session and has none (or an unknown token) gets HTTP 401 with code 401.
Some answers carry a value in "msg" instead of text (course sign-in: {"is_sign": 1} the first time).
Live-class recordings for the download SDK stand-in: GET playback/<roomId>/video and
playback/<roomId>/signal (raw files, not enveloped; Range supported).
Only the Python 3 standard library is used.
"""
import argparse
import calendar
import cgi
import datetime
import hashlib
import io
import json
import os
import random
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlparse

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "applet"))
import store as applet_store  # noqa: E402  (the applet store stand-in)
import oblavio  # noqa: E402  (the older program's paths, oblavio/...)

HERE = os.path.dirname(os.path.abspath(__file__))


class Envelope:
    """An answer whose envelope "msg" is not the plain text "success" (a handler returns it when
    the client reads a value out of msg); extra: fields beside code, msg and data (a yes/no status)."""

    def __init__(self, data, msg, **extra):
        self.data, self.msg, self.extra = data, msg, extra


class ApiError(Exception):
    def __init__(self, msg, status=200, code=None):
        super().__init__(msg)
        self.msg, self.status, self.code = msg, status, code


class Unauthorized(ApiError):
    def __init__(self):
        super().__init__("登录已失效，请重新登录", status=401, code=401)


class State:
    """Everything the server knows; one lock guards it."""

    def __init__(self, seed):
        self.lock = threading.RLock()
        self.users = {u["id"]: dict(u) for u in seed["users"]}
        self.courses = {c["id"]: c for c in seed["courses"]}
        self.notices = seed["notices"]
        self.advertisement = seed.get("advertisement", {"image": "", "url": ""})
        self.app_version = seed.get("app_version", {})
        self.sdyk = dated_schedules(seed["sdyk"])
        self.tokens = {}            # token -> user id
        self.codes = {}             # account -> verification code last sent
        self.afs = {}               # human-check sceneId issued -> its captchaVerifyParam
        self.progress = {}          # (uid, resource_id) -> {"pos", "length", "finished"}
        self.notes = [dict(n) for n in seed.get("notes", [])]  # {"id", "uid", "cid", "catalog_id", "content", "create_time"}
        self.saved_papers = {}      # (uid, tid) -> answers text
        self.scores = {}            # (uid, tid) -> {"score", "answers", "time"}
        self.read_notices = {}      # uid -> set of notice ids
        self.viewing_records = {}   # record id -> record
        self.study_records = {}     # id -> record
        self.orgs = seed.get("orgs", [])
        self.colleges = seed.get("colleges", [])
        self.majors = seed.get("majors", [])
        self.categories = seed.get("categories", [])
        self.course_rules = seed.get("course_rules", {})
        self.lives = seed.get("lives", [])
        self.torlevo_account = seed.get("torlevo_account", {})  # the live-class player's app id, secret, user id
        self.live_logins = []       # viewers let in by live/v3/channel/login
        self.live_room_users = {}   # live-class room -> {user number: name} of who entered
        self.micro_courses = seed.get("micro_courses", [])
        self.threads = [dict(t, likes=set()) for t in seed.get("threads", [])]  # {"id", "cid", "uid", "type", "subject", "content", "parent", "likes", ...}
        self.letters = [dict(m) for m in seed.get("letters", [])]  # {"id", "from", "to", "content", "create_time", "read"}
        self.dialog_ids = {}        # (lower uid, higher uid) -> dialog id
        self.signins = set()        # (uid, cid) signed in
        self.feedback = []          # {"uid", "title", "content", ...}
        self.certifications = {u["id"]: dict(u["certification"]) for u in seed["users"]
                               if u.get("certification")}  # uid -> submitted form
        self.chapter_records = {}   # id -> {"uid", "chapter", "answers", "spend"}
        self.next_id = 100000

    def new_id(self):
        self.next_id += 1
        return self.next_id

    def user_by_account(self, account):
        for u in self.users.values():
            if account and account in (u["account"], u.get("email"), u.get("phone")):
                return u
        return None


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def dated_schedules(sdyk):
    """The seeded schedules moved by whole days so that the earliest falls on today, keeping their
    spacing and times of day: the timetable then has classes around the current date. Classes
    marked "recorded" (already held, with a recording) do not count for the earliest: they stay
    in the past."""
    fmt = "%Y-%m-%d %H:%M:%S"
    schedules = sdyk.get("schedules", [])
    if not schedules:
        return sdyk
    first = min(datetime.datetime.strptime(s["startTime"], fmt).date()
                for s in ([x for x in schedules if not x.get("recorded")] or schedules))
    shift = datetime.date.today() - first
    moved = [dict(s, startTime=(datetime.datetime.strptime(s["startTime"], fmt) + shift).strftime(fmt),
                  endTime=(datetime.datetime.strptime(s["endTime"], fmt) + shift).strftime(fmt))
             for s in schedules]
    return dict(sdyk, schedules=moved)


def page_of(items, page, size):
    page = max(int(page or 1), 1)
    size = max(int(size or 15), 1)
    total = len(items)
    start = (page - 1) * size
    chunk = items[start:start + size]
    pages = (total + size - 1) // size
    return chunk, {"cur": page, "size": size, "total": total, "pages": pages,
                   "start": start + 1 if chunk else 0, "end": start + len(chunk)}


class Handler(BaseHTTPRequestHandler):
    server_version = "CourseServerStandIn/1.0"
    state: State = None

    # ---------------------------------------------------------------- plumbing
    def end_headers(self):
        # Each connection serves one request (HTTP/1.0): every answer says so, or a client keeps the
        # connection for its next request and finds it closed (a one-shot upload body can't be
        # sent again on a fresh one).
        self.send_header("Connection", "close")
        super().end_headers()

    def log_message(self, fmt, *args):
        sys.stderr.write("[stub] %s %s\n" % (self.command, fmt % args))

    def do_GET(self):
        if applet_store.send(self):
            return
        if oblavio.send_page(self):
            return
        if urlparse(self.path).path.strip("/").lower().startswith("playback/"):
            self.send_playback()
            return
        if urlparse(self.path).path.strip("/").lower().startswith("files/"):
            self.send_material()
            return
        if urlparse(self.path).path.strip("/").lower().startswith("liveroom/"):
            self.send_live_room()
            return
        parts = urlparse(self.path).path.strip("/").split("/")
        if len(parts) == 4 and parts[:2] == ["torlevo", "record"]:
            try:
                with self.state.lock:
                    raw, status = record_playlist(self, parts[2], parts[3]).encode("utf-8"), 200
            except ApiError as e:
                raw, status = e.msg.encode("utf-8"), 404
            self.send_response(status)
            self.send_header("Content-Type", "application/vnd.apple.mpegurl" if status == 200 else "text/plain; charset=utf-8")
            self.send_header("Content-Length", str(len(raw)))
            self.end_headers()
            self.wfile.write(raw)
            return
        if len(parts) == 2 and parts[0] == "media" and parts[1].endswith(".mp4"):
            with self.state.lock:
                raw = course_media(self.state, parts[1][:-4])
            self.send_response(200 if raw else 404)
            self.send_header("Content-Type", "video/mp4")
            self.send_header("Content-Length", str(len(raw)))
            self.end_headers()
            self.wfile.write(raw)
            return
        if parts[:4] == ["live", "v3", "channel", "login"]:
            with self.state.lock:
                self.send_json(*torlevo_live_login(self))
            return
        if self.send_page():
            return
        self.dispatch()

    def do_POST(self):
        if self.send_page():
            return
        self.dispatch()

    def send_page(self):
        """HTML pages the web view opens: app/course/id/<id>, the human-check page, the user
        agreement and privacy policy (app/html/disclaimer, app/html/privacy) and a certificate's
        product page (user/productApi.do)."""
        parts = urlparse(self.path).path.strip("/").split("/")
        afs = [x.lower() for x in parts] == ["app", "html", "newafscheck"]
        terms = "/".join(parts).lower() in TERMS_PAGES
        product = [x.lower() for x in parts] == ["user", "productapi.do"]
        if not afs and not terms and not product and (len(parts) < 4 or parts[:3] != ["app", "course", "id"] or not parts[3].isdigit()):
            return False
        try:
            with self.state.lock:
                if afs:
                    html = afs_page(self)
                elif terms:
                    html = terms_page("/".join(parts).lower())
                elif product:
                    query = {k: v[-1] for k, v in parse_qs(urlparse(self.path).query, keep_blank_values=True).items()}
                    html = certificate_page(self, query)
                elif len(parts) != 4:
                    return False
                else:
                    html = course_page(self, parts[3])
            status = 200
        except ApiError as e:
            html, status = "<!DOCTYPE html><html><head><title>%s</title></head><body>%s</body></html>" % (e.msg, e.msg), e.status if e.status != 200 else 404
        self.send_html(status, html)
        return True

    def do_PUT(self):
        self.dispatch()

    def do_HEAD(self):
        if urlparse(self.path).path.strip("/").lower().startswith("files/"):
            self.send_material(head=True)
            return
        self.send_response(200)
        self.end_headers()

    def send_material(self, head=False):
        """GET/HEAD files/<scheduleId>/handout.pdf: the handout of a scheduled lesson, as its
        material list names it (raw file, not enveloped; Range supported). A lesson that does not
        exist has no file: 404 with no length."""
        parts = urlparse(self.path).path.strip("/").split("/")
        with self.state.lock:
            s = next((x for x in self.state.sdyk["schedules"] if len(parts) == 3
                      and str(x["scheduleId"]) == parts[1] and parts[2] == "handout.pdf"), None)
        if s is None:
            self.send_response(404)
            self.end_headers()
            return
        data = handout_pdf(s)
        start, end = 0, len(data) - 1
        rng = self.headers.get("Range", "")
        if rng.startswith("bytes="):
            a, _, b = rng[6:].partition("-")
            try:
                start, end = int(a or 0), min(int(b) if b else end, end)
            except ValueError:
                start, end = 0, len(data) - 1
        body = data[start:end + 1]
        self.send_response(206 if rng else 200)
        self.send_header("Content-Type", "application/pdf")
        self.send_header("Content-Disposition", "attachment; filename=handout-%s.pdf" % s["scheduleId"])
        self.send_header("Content-Length", str(len(body)))
        if rng:
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, end, len(data)))
        self.end_headers()
        if not head:
            self.wfile.write(body)

    def read_chunked(self):
        """A body sent in chunks (an upload streamed with its progress): the chunks joined."""
        parts = []
        while True:
            size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
            if size == 0:
                while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                    pass
                return b"".join(parts)
            parts.append(self.rfile.read(size))
            self.rfile.readline()

    def read_params(self):
        url = urlparse(self.path)
        params = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        lists = {k[:-2]: v for k, v in parse_qs(url.query).items() if k.endswith("[]")}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        if not length and "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            body = self.read_chunked()
        ctype = self.headers.get("Content-Type", "")
        self.files = {}
        if body:
            if "application/json" in ctype:
                try:
                    data = json.loads(body.decode("utf-8"))
                    if isinstance(data, dict):
                        params.update(data)
                except ValueError:
                    pass
            elif "multipart/form-data" in ctype:
                env = {"REQUEST_METHOD": "POST", "CONTENT_TYPE": ctype, "CONTENT_LENGTH": str(len(body))}
                form = cgi.FieldStorage(fp=io.BytesIO(body), environ=env, keep_blank_values=True)
                for key in form.keys():
                    item = form[key]
                    if isinstance(item, list):
                        item = item[-1]
                    if item.filename:
                        self.files[key] = (item.filename, item.value)
                    else:
                        params[key] = item.value
            else:
                form = parse_qs(body.decode("utf-8"), keep_blank_values=True)
                for k, v in form.items():
                    if k.endswith("[]"):
                        lists[k[:-2]] = v
                    else:
                        params[k] = v[-1]
        params.update(lists)
        return url.path.strip("/"), params

    def send_json(self, status, payload):
        raw = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def send_html(self, status, page):
        raw = page.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def dispatch(self):
        path, params = self.read_params()
        sdyk = path.lower().startswith("api/app/")
        ok_code, fail_code = (0, 1) if sdyk else (1, 0)
        routes = SDYK_ROUTES if sdyk else UOOC_ROUTES
        key = path.lower()
        handler, args = None, []
        if key in routes:
            handler = routes[key]
        else:
            for pattern, fn in routes.items():
                parts, keyparts = pattern.split("/"), key.split("/")
                if len(parts) == len(keyparts) and all(p == "*" or p == k for p, k in zip(parts, keyparts)):
                    handler, args = fn, [k for p, k in zip(parts, keyparts) if p == "*"]
                    break
        if handler is None:
            self.send_json(404, {"code": 404, "msg": "接口不存在: " + path, "data": None})
            return
        try:
            with self.state.lock:
                data = handler(self, params, *args)
            if isinstance(data, Envelope):
                self.send_json(200, dict({"code": ok_code, "msg": data.msg, "data": data.data}, **data.extra))
            else:
                self.send_json(200, {"code": ok_code, "msg": "success", "data": data})
        except ApiError as e:
            self.send_json(e.status, {"code": e.code if e.code is not None else fail_code, "msg": e.msg, "data": None})

    def send_live_room(self):
        """GET liveroom/<roomId>/state?user_number=..&user_name=..&user_role=..&user_avatar=..&sign=..:
        the live room entered with the signed address's values: the class held in it, its teacher,
        whether it is on, and who is in it (the user is counted in). 403 for a wrong signature."""
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if len(parts) != 3 or parts[2] != "state" or not parts[1].isdigit():
            self.send_json(404, {"code": 404, "msg": "直播间不存在: " + url.path, "data": None})
            return
        room = parts[1]
        signed = {k: query.get(k, "") for k in ("room_id", "user_number", "user_name", "user_role", "user_avatar")}
        signed["room_id"] = room
        if query.get("sign", "") != room_sign(signed):
            self.send_json(403, {"code": 403, "msg": "签名无效", "data": None})
            return
        with self.state.lock:
            s = next((x for x in self.state.sdyk["schedules"] if room_number(x) == room), None)
            if s is None:
                self.send_json(404, {"code": 404, "msg": "直播间不存在", "data": None})
                return
            users = self.state.live_room_users.setdefault(room, {})
            users[signed["user_number"]] = signed["user_name"]
            stamp = now()
            status = "living" if s["startTime"] <= stamp <= s["endTime"] else ("ended" if s["endTime"] < stamp else "not_started")
            data = {"room_id": room, "title": s["scheduleName"], "course_name": s["courseName"],
                    "teacher": s.get("lecturerName", ""), "status": status, "start_time": s["startTime"],
                    "end_time": s["endTime"], "users": [{"number": k, "name": v} for k, v in users.items()]}
        self.send_json(200, {"code": 0, "msg": "success", "data": data})

    def send_playback(self):
        """GET playback/<roomId>/video|signal?session_id=..&token=..: the recording of a live-class
        room, or its signal (room events) file, as the download SDK fetches them; .../info?session_id=
        ..&token=..: the room's playback data for the playback room (403 for a wrong token). Honours a
        "Range: bytes=N-" header; the recording is sent in pieces at about 1 MiB/s so a download
        shows its progress."""
        url = urlparse(self.path)
        parts = url.path.strip("/").split("/")
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        if len(parts) != 3 or parts[2] not in ("video", "signal", "info") or not parts[1].isdigit():
            self.send_json(404, {"code": 404, "msg": "回放不存在: " + url.path, "data": None})
            return
        room, kind = int(parts[1]), parts[2]
        session = query.get("session_id", "-1")
        if kind == "info":
            info = playback_info(str(room), session, query.get("token", ""))
            if info is None:
                self.send_json(403, {"code": 403, "msg": "回放令牌无效", "data": None})
            else:
                self.send_json(200, {"code": 0, "msg": "success", "data": info})
            return
        data = playback_recording(room, session) if kind == "video" else playback_signal(room, session)
        start = 0
        rng = self.headers.get("Range", "")
        if rng.startswith("bytes="):
            try:
                start = int(rng[6:].split("-")[0] or 0)
            except ValueError:
                start = 0
            if start >= len(data):
                self.send_response(416)
                self.send_header("Content-Range", "bytes */%d" % len(data))
                self.end_headers()
                return
        body = data[start:]
        self.send_response(206 if start else 200)
        self.send_header("Content-Type", "video/mp4" if kind == "video" else "application/json")
        self.send_header("Content-Length", str(len(body)))
        if start:
            self.send_header("Content-Range", "bytes %d-%d/%d" % (start, len(data) - 1, len(data)))
        self.end_headers()
        piece = 64 * 1024
        try:
            for i in range(0, len(body), piece):
                self.wfile.write(body[i:i + piece])
                if kind == "video":
                    time.sleep(piece / (1024 * 1024))
        except (BrokenPipeError, ConnectionResetError):
            pass  # the client paused its download

    # ---------------------------------------------------------------- helpers
    def user(self, required=True):
        token = None
        auth = self.headers.get("Authorization", "")
        if auth.startswith("Bearer "):
            token = auth[7:].strip()
        token = self.headers.get("token") or token
        uid = self.state.tokens.get(token)
        if uid is None:
            if required:
                raise Unauthorized()
            return None
        return self.state.users[uid]

    def course(self, cid):
        try:
            return self.state.courses[int(cid)]
        except (KeyError, ValueError, TypeError):
            raise ApiError("课程不存在")


# -------------------------------------------------------------------- account
def issue_token(state, user):
    token = secrets.token_hex(16)
    state.tokens[token] = user["id"]
    return token


def esc(t):
    """Text for an HTML page: &, <, > and double quotes escaped."""
    return str(t).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace('"', "&quot;")


def afs_page(h):
    """GET app/html/newafscheck: the human-check page the app opens in its web view before a log-in,
    a code sent by SMS or mail, or an unbind. The real check is an outside captcha service; here
    opening the page is the check: the server issues a new sceneId/captchaVerifyParam pair, which
    the page hands to the app through its bridge message jsCallOc and which the calls that need the
    check accept once (take_afs). The page names that message in a JSON block (for the app's web
    view stand-in, which runs no script) and sends it from its script in a real web view."""
    scene = "scene-" + secrets.token_hex(8)
    h.state.afs[scene] = secrets.token_hex(16)
    message = json.dumps([{"method": "jsCallOc",
                           "params": {"sceneId": scene, "captchaVerifyParam": h.state.afs[scene]}}])
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>人机验证</title></head><body>"
            "<p>验证通过</p>"
            "<script type=\"application/json\" id=\"bridge-messages\">%s</script>"
            "<script>var m = JSON.parse(document.getElementById('bridge-messages').textContent);"
            "m.forEach(function (x) { window.android && window.android.callNative(x.method, JSON.stringify(x.params), 0); });"
            "</script></body></html>") % message.replace("</", "<\\/")


TERMS_PAGES = {
    "app/html/disclaimer": ("用户协议", [
        "本协议是你与本平台之间就使用课程学习服务所订立的协议。",
        "你应以真实信息注册账号，妥善保管账号和密码，并对账号下的行为负责。",
        "平台上的课程、视频、题目等内容仅供你个人学习使用，未经许可不得复制、传播或用于商业用途。",
        "你在讨论区、笔记中发布的内容应遵守法律法规，不得侵犯他人权益。",
        "平台可因维护或升级暂停部分服务，并会尽量提前通知。"]),
    "app/html/privacy": ("隐私政策", [
        "本政策说明平台如何收集、使用和保护你的个人信息。",
        "我们收集你注册时提供的手机号或邮箱，以及学习进度、考试成绩等学习记录，用于提供课程服务。",
        "实名认证所需的身份信息仅用于认证，不会用于其他目的。",
        "除法律法规要求或经你同意外，我们不会向第三方提供你的个人信息。",
        "你可以在应用内查看、更正你的信息，或注销账号。"]),
}


def terms_page(path):
    """GET app/html/disclaimer or app/html/privacy: the user agreement or privacy policy, as a plain
    page (opened from the splash's terms, log-in, register and about pages)."""
    title, paragraphs = TERMS_PAGES[path]
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1>%s"
            "</body></html>") % (esc(title), esc(title), "".join("<p>%s</p>" % esc(x) for x in paragraphs))


def take_afs(h, p):
    """A human-check pair is good once, and only as the server issued it."""
    scene = p.get("sceneId") or ""
    if not scene or h.state.afs.pop(scene, None) != p.get("captchaVerifyParam"):
        raise ApiError("人机验证失败，请重试")


def login(h, p):
    take_afs(h, p)
    user = h.state.user_by_account(p.get("account", ""))
    if user is None or user["password"] != p.get("password"):
        raise ApiError("账号或密码错误")
    return {"token": issue_token(h.state, user)}


def code_login(h, p):
    take_afs(h, p)
    account = p.get("account", "")
    if not account or h.state.codes.get(account) != p.get("code"):
        raise ApiError("验证码错误")
    user = h.state.user_by_account(account)
    if user is None:
        raise ApiError("账号不存在")
    h.state.codes.pop(account, None)
    return {"token": issue_token(h.state, user)}


def send_code(h, p):
    take_afs(h, p)
    account = p.get("account") or (h.user()["account"] if p.get("cid") else "")
    if not account:
        raise ApiError("请输入手机号或邮箱")
    code = "%06d" % random.randint(0, 999999)
    h.state.codes[account] = code
    sys.stderr.write("[stub] verification code for %s: %s\n" % (account, code))
    # The withdrawal form (cid, no account) reads an answer with no data; the others a flag.
    return True if p.get("account") else None


def check_code(h, p):
    ok = h.state.codes.get(p.get("account", "")) == p.get("code")
    if not ok:
        raise ApiError("验证码错误")
    return {"account": p.get("account"), "code": p.get("code")}


def register(h, p):
    account, password = p.get("account", ""), p.get("password", "")
    if h.state.user_by_account(account):
        raise ApiError("该账号已注册")
    if h.state.codes.get(account) != p.get("code"):
        raise ApiError("验证码错误")
    if len(password) < 6:
        raise ApiError("密码至少 6 位")
    uid = h.state.new_id()
    user = {"id": uid, "account": account, "password": password, "name": account, "email": account if "@" in account else "",
            "avatar": "", "gender": "1", "province": "", "city": "", "isIdentify": False, "isStudentIdentify": False,
            "identiInfo": [], "hasUniversityUser": 0, "courses": [],
            "sdyk": {"courseIds": [], "nickname": account, "studentType": 0, "status": 1}}
    h.state.users[uid] = user
    return {"passwd": "", "token": issue_token(h.state, user)}


def forget(h, p):
    user = h.state.user_by_account(p.get("account", ""))
    if user is None:
        raise ApiError("账号不存在")
    if h.state.codes.get(user["account"]) != p.get("code") and h.state.codes.get(p.get("account")) != p.get("code"):
        raise ApiError("验证码错误")
    user["password"] = p.get("passwd", "")
    return None


def set_password(h, p):
    h.user()["password"] = p.get("passwd", "")
    return None


def modify_password(h, p):
    user = h.user()
    if user["password"] != p.get("pass"):
        raise ApiError("原密码错误")
    user["password"] = p.get("newpass", "")
    return None


def verify_password(h, p):
    if h.user()["password"] != p.get("password"):
        raise ApiError("密码错误")
    return None


def check_user_pwd(h, p):
    user = h.state.user_by_account(p.get("phone", ""))
    return bool(user and user.get("password"))


def user_info(h, p):
    u = h.user()
    phone = u.get("phone", u["account"] if u["account"].isdigit() else "")
    masked = phone[:3] + "****" + phone[-4:] if len(phone) >= 7 else phone
    return {"id": u["id"], "name": u["name"], "avatar": u["avatar"], "email": u.get("email", ""),
            "phone": masked, "rawPhone": phone, "gender": u["gender"], "province": u["province"], "city": u["city"],
            "isIdentify": u["isIdentify"], "isStudentIdentify": u["isStudentIdentify"],
            "identiInfo": u["identiInfo"], "hasUniversityUser": u["hasUniversityUser"]}


def take_code(h, account, code):
    """A code is good once: it must be the last one sent to that account."""
    if not account or not code or h.state.codes.get(account) != code:
        raise ApiError("验证码错误")
    h.state.codes.pop(account, None)


def debug_code(h, p):
    """For tests: the code last sent to an account (what the SMS or mail would carry)."""
    return h.state.codes.get(p.get("account", ""))


def debug_begin(h, p):
    """For tests: the teacher opens a class now. The schedule moves to today, begun a little before
    now (not before midnight) and ending two hours on, so the class is live while the test runs."""
    fmt = "%Y-%m-%d %H:%M:%S"
    at = datetime.datetime.now()
    start = max(at - datetime.timedelta(minutes=30), at.replace(hour=0, minute=0, second=0, microsecond=0))
    for s in h.state.sdyk["schedules"]:
        if str(s["scheduleId"]) == str(p.get("scheduleId")):
            s["startTime"] = start.strftime(fmt)
            s["endTime"] = (at + datetime.timedelta(hours=2)).strftime(fmt)
            return s
    raise ApiError("课次不存在")


def debug_release(h, p):
    """For tests: publish a new app release; the update check answers with it from then on."""
    force = str(p.get("forceFlag", "")).lower() in ("1", "true")
    h.state.app_version = {"version": p.get("version", ""), "url": p.get("url", ""),
                           "msg": p.get("msg", ""), "forceFlag": force}
    return h.state.app_version


def change_account(h, p):
    user, account = h.user(), p.get("account", "")
    if not account:
        raise ApiError("请输入手机号或邮箱")
    other = h.state.user_by_account(account)
    if other is not None and other["id"] != user["id"]:
        raise ApiError("该账号已被绑定")
    take_code(h, account, p.get("code"))
    if "@" in account:
        user["email"] = account
    else:
        if user["account"] == user.get("phone") or user["account"].isdigit():
            user["account"] = account
        user["phone"] = account
    return None


def bind_email(h, p):
    user, email = h.user(), p.get("email", "")
    if "@" not in email:
        raise ApiError("邮箱格式不正确")
    take_code(h, email, p.get("code"))
    user["email"] = email
    return None


def unbind_phone(h, p):
    user = h.user()
    phone = user.get("phone") or (user["account"] if user["account"].isdigit() else "")
    if not phone:
        raise ApiError("未绑定手机号")
    if p.get("code"):
        take_code(h, phone, p.get("code"))
    elif not (p.get("sceneId") and p.get("captchaVerifyParam")) or p.get("bindingPhone") != phone:
        raise ApiError("验证失败")
    if not user.get("email"):
        raise ApiError("请先绑定邮箱")
    user["phone"] = ""
    if user["account"] == phone:
        user["account"] = user["email"]
    return None


def unbind_email(h, p):
    user = h.user()
    if not user.get("email"):
        raise ApiError("未绑定邮箱")
    take_code(h, user["email"], p.get("code"))
    user["email"] = ""
    return None


def cancel_account(h, p):
    user = h.user()
    sent_to = [a for a in (user["account"], user.get("phone"), user.get("email")) if a and a in h.state.codes]
    take_code(h, sent_to[0] if sent_to else user["account"], p.get("code"))
    del h.state.users[user["id"]]
    for token in [t for t, uid in h.state.tokens.items() if uid == user["id"]]:
        del h.state.tokens[token]
    return None


def cancel_auth(h, p):
    h.user()["identiInfo"] = []
    h.user()["isIdentify"] = False
    return None


def check_email(h, p):
    """True while the user has no email bound (the app then offers to bind one)."""
    return not h.user().get("email")


def auth_status(h, p):
    """The user's certifications, with the school, college and major names of the form sent."""
    user = h.user()
    form = h.state.certifications.get(user["id"], {})

    def name_of(items, key):
        return next((x["name"] for x in items if str(x["id"]) == str(form.get(key))), "")

    return [{"identify": i["identify"], "status": int(i["status"]), "name": form.get("name") or user["name"],
             "reason": i.get("reason"), "org": name_of(h.state.orgs, "org_id"),
             "college": name_of(h.state.colleges, "college_id"), "major": name_of(h.state.majors, "major_id")}
            for i in user["identiInfo"]]


# -------------------------------------------------------------------- courses
def registered_item(h, user, c):
    done, total = course_progress_counts(h, user, c)
    return {"app_h5_url": "", "attribute_name": c["attribute_name"], "can_drop_course": True, "course_live": 0,
            "cover_img": "", "display_score": True, "end_time": c["end_time"], "exam_score": best_course_score(h, user, c),
            "followed": 1, "homework_uncommit_cnt": 0, "id": c["id"], "is_pay": "0", "isPublicClass": False,
            "name": c["name"], "online": "1", "org_name": c["org_name"], "parent": 0, "parent_name": "",
            "pay_status": "1", "profession_id": "", "start_time": c["start_time"], "status": "1",
            "student_num": c["student_num"], "teacher_title": c["teacher_title"],
            "test_uncommit_cnt": sum(1 for t in c["tests"] if (user["id"], t["id"]) not in h.state.scores),
            "uc_credit": c["uc_credit"], "learn_progress": "%d" % (100 * done // total if total else 0),
            "uname": c["uname"], "weeks": c["weeks"]}


def units_of(c):
    for chapter in c["catalog"]:
        for section in chapter["children"]:
            for unit in section["units"]:
                yield chapter, section, unit


def course_progress_counts(h, user, c):
    units = [u for _, _, u in units_of(c)]
    done = sum(1 for u in units if h.state.progress.get((user["id"], u["resource_id"]), {}).get("finished"))
    return done, len(units)


def best_course_score(h, user, c):
    scores = [h.state.scores[(user["id"], t["id"])]["score"] for t in c["tests"] if (user["id"], t["id"]) in h.state.scores]
    return float(sum(scores) / len(scores)) if scores else 0.0


def registered_courses(h, p):
    user = h.user()
    items = [registered_item(h, user, h.state.courses[cid]) for cid in user["courses"] if cid in h.state.courses]
    status = p.get("learn_status", "")
    if status == "1":
        items = [i for i in items if i["learn_progress"] != "100"]
    elif status == "2":
        items = [i for i in items if i["learn_progress"] == "100"]
    chunk, page = page_of(items, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def join_learn(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    if c["id"] not in user["courses"]:
        user["courses"].append(c["id"])
    return {"cid": c["id"], "joined": True}


def quit_course(h, p):
    user, c = h.user(), h.course(p.get("course_id"))
    if c["id"] not in user["courses"]:
        raise ApiError("未加入该课程")
    # Withdrawing needs the code sent to the user's own account (pub/getCode-nc-type with cid).
    if p.get("code") is not None:
        take_code(h, user["account"], p.get("code"))
    user["courses"].remove(c["id"])
    return None


def course_info(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    return {"id": c["id"], "name": c["name"], "org_name": c["org_name"], "uname": c["uname"], "intro": c["intro"],
            "start_time": c["start_time"], "end_time": c["end_time"], "is_join": c["id"] in user["courses"]}


def cycle_info(h, p):
    """The course's current cycle: open while today lies between its start and end dates."""
    h.user()
    c = h.course(p.get("cid"))
    today = time.strftime("%Y-%m-%d")
    is_open = str(c.get("start_time", ""))[:10] <= today <= (str(c.get("end_time", "")) or "9999")[:10]
    return {"is_open_course": is_open, "name": c["name"]}


def course_learn(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    done, total = course_progress_counts(h, user, c)
    return {"coverImg": "", "orgName": c["org_name"], "teacherName": c["uname"], "teacherTitle": c["teacher_title"],
            "startTime": full_time(c["start_time"]), "endTime": full_time(c["end_time"]), "examStartTime": "", "examEndTime": "",
            "learnTaskCnt": str(done), "courseTaskCnt": str(total), "ccs": 0, "courseName": c["name"],
            "parentName": c["name"], "courseStatus": "0", "isSocialStudent": False, "popUpWin": False,
            "appCanLearn": "1", "canAccelerationVideo": "1", **last_learned(h, user, c)}


def last_learned(h, user, c):
    """Where the user last reported progress (else the first unit): chapter, section and resource ids."""
    units = list(units_of(c))
    if not units:
        return {"chapterId": 0, "sectionId": 0, "resourceId": 0, "catalogId": 0}
    seen = [(rec.get("at", 0), ch, sec, u) for ch, sec, u in units
            for rec in [h.state.progress.get((user["id"], u["resource_id"]))] if rec]
    _, ch, sec, u = max(seen, key=lambda t: t[0]) if seen else (0,) + units[0]
    return {"chapterId": ch["id"], "sectionId": sec["id"], "resourceId": u["id"], "catalogId": sec["id"]}


def course_progress(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    done, total = course_progress_counts(h, user, c)
    tests = c["tests"]
    tested = [t for t in tests if (user["id"], t["id"]) in h.state.scores]
    ratio = "%d" % (100 * done // total if total else 0)
    return {"video_cnt": str(done), "video_total": total, "video_progress": ratio, "total_progress": ratio,
            "test_cnt": str(len(tested)), "test_total": str(len(tests)),
            "test_progress": "%d" % (100 * len(tested) // len(tests) if tests else 0),
            "test_score": "%.1f" % best_course_score(h, user, c), "score": "%.1f" % best_course_score(h, user, c),
            "update_time": now()}


def catalog_list(h, p):
    user, c = h.user(), h.course(p.get("cid"))

    def node(n, level, pid, units):
        fin = bool(units) and all(h.state.progress.get((user["id"], u["resource_id"]), {}).get("finished") for u in units)
        return {"id": n["id"], "name": n["name"], "desc": "", "finished": 1 if fin else 0, "is_pay": "0",
                "learn_mode": "0", "learn_task_cnt": str(len(units)), "learning": 0, "_level": level,
                "number": level, "order_id": str(n["id"]), "parent": pid, "pid": pid, "status": "1", "task_id": 0}
    out = []
    for chapter in c["catalog"]:
        sections = chapter["children"]
        item = node(chapter, 1, 0, [u for s in sections for u in s["units"]])
        item["children"] = [dict(node(s, 2, chapter["id"], s["units"]), number=str(i + 1)) for i, s in enumerate(sections)]
        out.append(item)
    return out


def unit_learn(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    catalog_id = int(p.get("catalogId") or 0)
    out = []
    for chapter, section, unit in units_of(c):
        if catalog_id in (section["id"], chapter["id"]):
            prog = h.state.progress.get((user["id"], unit["resource_id"]), {})
            out.append({"id": unit["id"], "catalog_id": section["id"], "course_id": c["id"], "title": unit["title"],
                        "type": unit["type"], "finished": 1 if prog.get("finished") else 0,
                        "video_pos": str(prog.get("pos", 0)), "task_id": 0, "pid": section["id"],
                        "course_name": c["name"], "is_task": "1",
                        "video_play_list": [{"line": 1, "ratio": "1", "source_name": "线路1", "subtitle": [],
                                             "source": "http://%s/media/%d.mp4" % (
                                                 h.headers.get("Host", "127.0.0.1"), unit["resource_id"])}]})
    return out


def video_learn(h, p):
    user = h.user()
    c = h.course(p.get("cid"))
    rid = int(p.get("resource_id") or 0)
    # The app reports either the unit's resource id or the unit id it got from the unit list.
    unit = next((u for _, _, u in units_of(c) if rid in (u["resource_id"], u["id"])), None)
    if unit is None:
        raise ApiError("资源不存在")
    rid = unit["resource_id"]
    pos, length = float(p.get("video_pos") or 0), float(p.get("video_length") or unit["length"])
    rec = h.state.progress.setdefault((user["id"], rid), {"pos": 0.0, "length": length, "finished": False})
    rec["pos"], rec["length"] = max(rec["pos"], pos), length
    rec["at"] = time.time()
    rec["finished"] = rec["finished"] or (length > 0 and rec["pos"] >= length * 0.95)
    return {"finished": 1 if rec["finished"] else 0}


def intro_video(h, c):
    """A course's intro video on its boutique card: the video of its first video unit, or none."""
    rid = next((u["resource_id"] for _, _, u in units_of(c) if str(u.get("type")) == "10" and u.get("resource_id")), None)
    return "http://%s/media/%d.mp4" % (h.headers.get("Host", "127.0.0.1"), rid) if rid else ""


def mooc_index(h, p):
    """The MOOC home page: every course as a recommendation, opening its page on this server
    (app/course/id/<id>); the national boutique list carries the same courses as large cards."""
    items, boutique = [], []
    for c in h.state.courses.values():
        url = "app/course/id/%d" % c["id"]
        items.append({"attribute": c["attribute_name"], "cost_price": "0", "course_id": c["id"], "course_name": c["name"],
                      "course_type": "1", "cover_img": "", "display_free": 1, "intro": c["intro"], "is_pay": "0",
                      "learn_hours": c["weeks"], "name": c["name"], "open_scope": "1", "org_name": c["org_name"],
                      "package_id": 0, "price": "0", "student_num_str": c["student_num"], "title": c.get("teacher_title", ""),
                      "uid": "", "uname": c["uname"], "url": url})
        boutique.append({"cover_img": "", "intro": c["intro"], "name": c["name"], "org_name": c["org_name"],
                         "package_id": 0, "intro_video": intro_video(h, c), "title": c.get("teacher_title", ""), "uid": "",
                         "uname": c["uname"], "student_num_str": c["student_num"], "url": url})
    return {"recommend_country_list": boutique, "recommend_credit_list": items, "recommend_good_list": items,
            "recommend_hot_list": items}


def search_course(h, p):
    """Courses whose name or intro holds the keyword, in pages; each opens its page on this server."""
    kw = p.get("keyword", "")
    hits = []
    for c in h.state.courses.values():
        if kw in c["name"] or kw in c["intro"]:
            num = int(c["student_num"]) if str(c["student_num"]).isdigit() else 0
            hits.append({"id": c["id"], "name": c["name"], "org_name": c["org_name"], "uname": c["uname"],
                         "cover_img": "", "app_h5_url": "app/course/id/%d" % c["id"], "intro": c["intro"],
                         "title": c.get("teacher_title", ""), "tags": c["attribute_name"], "student_num": num,
                         "newest_student_num": num, "country_boutique": "", "type_name": c["attribute_name"]})
    chunk, page = page_of(hits, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def course_page(h, cid):
    """HTML of a course's page (what the app's web view opens): its name as title, the intro, and
    one button that talks to the app through its bridge (window.android.callNative), as the app's
    web view listens: joinCourse with key0 true and key1 the course id (加入学习) while the
    signed-in user has not joined (the app then calls course-info/join-learn), key0 false once
    joined (进入学习: the app checks the user's email and opens the course). The button carries its
    message in data-bridge, which its onclick sends; after a join the app calls joinResponse,
    which reloads the page. Signed out, the button asks the app to log in (invokeAppLogin). The
    older program's bridge has no callNative: its methods take the message's args one by one."""
    c = h.course(cid)
    user = h.user(required=False)
    joined = bool(user) and c["id"] in user["courses"]
    if not user:
        label, message = "加入学习", {"method": "invokeAppLogin", "params": {"key0": "", "key1": True},
                                     "args": [json.dumps({"callback": "", "isRefresh": True})]}
    else:
        label = "进入学习" if joined else "加入学习"
        message = {"method": "joinCourse", "params": {"key0": not joined, "key1": str(c["id"]), "key2": "false",
                                                      "key3": "", "key4": ""},
                   "args": [not joined, str(c["id"]), "false", "", ""]}
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body>"
            "<h1 id='name'>%s</h1><p id='org'>%s / %s</p><p id='intro'>%s</p>"
            "<p id='status'>%s</p>"
            "<button id='join' data-bridge=\"%s\" onclick=\"var m = JSON.parse(this.getAttribute('data-bridge')); "
            "window.android && (window.android.callNative ? window.android.callNative(m.method, JSON.stringify(m.params), 0) "
            ": window.android[m.method].apply(window.android, m.args));\">%s</button>"
            "<script>function joinResponse(ok, cid) { if (ok) location.reload(); }</script>"
            "</body></html>") % (esc(c["name"]), esc(c["name"]), esc(c["org_name"]), esc(c["uname"]), esc(c["intro"]),
                                 "已加入" if joined else "未加入", esc(json.dumps(message, ensure_ascii=False)), label)


# -------------------------------------------------------------------- exams
def full_time(text):
    """A seeded time "yyyy-MM-dd HH:mm" with its seconds, or a bare date "yyyy-MM-dd" at midnight, as
    the app parses times ("yyyy-MM-dd HH:mm:ss")."""
    return text if len(text) > 16 else text + " 00:00:00"[len(text) - 10:]


def expired(t):
    return 1 if full_time(t["end_time"]) < now() else 0


def test_item(h, user, t):
    """One test of a course as the 考核 tab lists it (models/TestListData.Data): not yet committed it
    can be done; committed it can be viewed, 待批改 while a subjective answer waits for a teacher."""
    s = h.state.scores.get((user["id"], t["id"]))
    subjective = any(str(q["type"]) in SUBJECTIVE_TYPES for q in t["questions"])
    status = "未提交" if s is None else ("待批改" if subjective else "已批改")
    return {"id": t["id"], "name": t["name"], "section_text": t.get("section", t["name"]),
            "status": status, "status_code": 0 if s is None else (1 if subjective else 2),
            "state": {"do": s is None, "eval": False, "view": s is not None},
            "start_time": full_time(t["start_time"]), "end_time": full_time(t["end_time"]),
            "commit_time": s["time"] if s else "", "expire": expired(t),
            "score": "%g" % s["score"] if s else "", "allow_view_score": 1, "allow_view_paper": 1}


def test_list(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    out = [test_item(h, user, t) for t in c["tests"]]
    chunk, page = page_of(out, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def exam_list(h, p):
    # The course's final exams (models/ExamListItem), done on a computer: the app only lists them.
    user, c = h.user(), h.course(p.get("cid"))
    out = []
    for t in c.get("exams", []):
        s = h.state.scores.get((user["id"], t["id"]))
        out.append({"id": t["id"], "name": t["name"], "status": "已提交" if s else "未提交", "state": 2 if s else 1,
                    "startTime": full_time(t["start_time"]), "endTime": full_time(t["end_time"]),
                    "expire": expired(t), "score": "%g" % s["score"] if s else "",
                    "sectionText": t.get("section", t["name"])})
    return out


def find_test(h, tid):
    for c in h.state.courses.values():
        for t in c["tests"] + c.get("homework", []):
            if str(t["id"]) == str(tid):
                return c, t
    raise ApiError("测验不存在")


def task_info(h, p):
    h.user()
    c, t = find_test(h, p.get("tid"))
    return {"id": t["id"], "name": t["name"], "limitTime": 0, "optionRand": 0, "cid": c["id"], "courseName": c["name"]}


SUBJECTIVE_TYPES = ("31", "40", "50", "60")


def answer_list(value):
    """An answer as a list of strings: "B" -> ["B"], ["A", "C"] stays, None -> []."""
    if value is None:
        return []
    if isinstance(value, list):
        return [str(v) for v in value]
    return [str(value)]


def task_paper(h, p):
    # Shaped as models/TestPaper: a "paper" header and "questions" with id, type code, score as
    # text, options keyed A, B, ... and the student's saved answer.
    user = h.user()
    c, t = find_test(h, p.get("tid"))
    committed = (user["id"], t["id"]) in h.state.scores
    # Once committed, the paper shows the committed answers; before that, the last saved ones.
    saved = (h.state.scores[(user["id"], t["id"])]["answers"] if committed
             else parse_answers(h.state.saved_papers.get((user["id"], t["id"]), "")))
    return {"id": t["id"], "name": t["name"], "cid": c["id"],
            "paper": {"can_do": not committed, "course_title": c.get("name", ""), "end_time": t["end_time"],
                      "student": user.get("name", "")},
            "questions": [{"id": q["qid"], "qid": q["qid"], "type": str(q["type"]), "question": q["question"],
                           "score": str(q["score"]), "is_subjective": 1 if str(q["type"]) in SUBJECTIVE_TYPES else 0,
                           "options": {chr(65 + i): o for i, o in enumerate(q["options"])},
                           "options_app": [{"key": chr(65 + i), "value": o} for i, o in enumerate(q["options"])],
                           "student_answer": answer_list(saved.get(str(q["qid"]))),
                           "answer": answer_list(q["answer"]) if committed else []}
                          for q in t["questions"]]}


def parse_answers(data):
    try:
        answers = json.loads(data) if isinstance(data, str) else data
    except ValueError:
        return {}
    if isinstance(answers, list):
        return {str(a.get("qid")): a.get("answer") for a in answers if isinstance(a, dict)}
    return {str(k): v for k, v in (answers or {}).items()}


def paper_save(h, p):
    user = h.user()
    _, t = find_test(h, p.get("tid"))
    h.state.saved_papers[(user["id"], t["id"])] = p.get("data", "")
    return None


def question_score(q, given):
    """Score of one answer by the paper's key: single choice and judgment (10, 20) by the one key,
    multiple choice (11) by the same set of keys, fill-in (30) when every blank matches (trimmed,
    case-insensitive); subjective types are left for a teacher and score 0 here."""
    qtype, right, mine = str(q["type"]), answer_list(q["answer"]), answer_list(given)
    if qtype in SUBJECTIVE_TYPES or not right:
        return 0
    if qtype == "11":
        ok = sorted(k.strip().upper() for k in "".join(mine)) == sorted(k.strip().upper() for k in "".join(right))
    elif qtype == "30":
        ok = len(mine) == len(right) and all(a.strip().lower() == b.strip().lower() for a, b in zip(mine, right))
    else:
        ok = "".join(mine).strip().upper() == "".join(right).strip().upper()
    return q["score"] if ok else 0


def paper_commit(h, p):
    user = h.user()
    _, t = find_test(h, p.get("tid"))
    answers = parse_answers(p.get("data", ""))
    score = sum(question_score(q, answers.get(str(q["qid"]))) for q in t["questions"])
    h.state.scores[(user["id"], t["id"])] = {"score": score, "answers": answers, "time": now()}
    return {"score": score, "total": sum(q["score"] for q in t["questions"])}


def view_score(h, p, tid):
    # Shaped as models/ViewScore, plus the total and each answer.
    user = h.user()
    _, t = find_test(h, tid)
    s = h.state.scores.get((user["id"], t["id"]))
    if s is None:
        raise ApiError("尚未提交")
    subjective = any(str(q["type"]) in SUBJECTIVE_TYPES for q in t["questions"])
    return {"score": "%g" % s["score"], "commit_time": s["time"], "corrected": not subjective,
            "is_subjective": subjective, "view_paper": True,
            "total": sum(q["score"] for q in t["questions"]), "submit_time": s["time"],
            "answers": [{"qid": q["qid"], "right": answer_list(q["answer"]),
                         "mine": answer_list(s["answers"].get(str(q["qid"])))}
                        for q in t["questions"]]}


# -------------------------------------------------------------------- notices, notes, misc
def notice_list(h, p):
    user = h.user(required=False)
    read = h.state.read_notices.get(user["id"], set()) if user else set()
    cate = p.get("cate")
    items = [dict(n, is_read="1" if n["id"] in read else "0", course_name=n.get("course_name", ""),
                  avatar=n.get("avatar", ""), is_teacher=bool(n.get("is_teacher")), app_h5_url="")
             for n in h.state.notices if not cate or str(n["cate"]) == str(cate)]
    chunk, page = page_of(items, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "total": page["total"], "page": page}


def course_notices(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    read = h.state.read_notices.get(user["id"], set())
    items = [dict(n, course_id=str(c["id"]), is_read="1" if n["id"] in read else "0", app_h5_url="",
                  # The course's announcement list reads start_time as epoch seconds.
                  start_time=str(int(time.mktime(time.strptime(full_time(n["create_time"]), "%Y-%m-%d %H:%M:%S")))))
             for n in c["announcements"]]
    chunk, page = page_of(items, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def notes_add(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    content = (p.get("content") or "").strip()
    if not content:
        raise ApiError("笔记内容不能为空")
    note = {"id": h.state.new_id(), "uid": user["id"], "cid": c["id"],
            "catalog_id": int(p.get("catalogId") or p.get("catalog_id") or 0), "content": content, "create_time": now()}
    h.state.notes.append(note)
    return {"id": note["id"]}


def notes_list(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    items = [n for n in h.state.notes if n["uid"] == user["id"] and n["cid"] == c["id"]]
    names = {}
    for chapter in c["catalog"]:
        names[chapter["id"]] = chapter["name"]
        for section in chapter["children"]:
            names[section["id"]] = section["name"]
            for unit in section["units"]:
                names.setdefault(unit["id"], section["name"])
    chunk, page = page_of(list(reversed(items)), p.get("page"), p.get("pageSize"))
    return {"data": [dict(n, course_id=str(n["cid"]), catalog_name=names.get(n["catalog_id"], ""),
                          update_time=n.get("update_time", n["create_time"])) for n in chunk], "page": page}


def own_note(h, p):
    user = h.user()
    for n in h.state.notes:
        if str(n["id"]) == str(p.get("id")) and n["uid"] == user["id"]:
            return n
    raise ApiError("笔记不存在")


def notes_edit(h, p):
    own_note(h, p)["content"] = p.get("content", "")
    return None


def notes_delete(h, p):
    h.state.notes.remove(own_note(h, p))
    return None


def todo(h, p):
    user = h.user()
    out = []
    for cid in user["courses"]:
        c = h.state.courses.get(cid)
        for t in (c["tests"] if c else []):
            if (user["id"], t["id"]) not in h.state.scores:
                out.append({"id": t["id"], "course_name": c["name"], "cycle_name": "", "task_name": t["name"],
                            "task_id": t["id"], "start_time": t["start_time"], "end_time": t["end_time"],
                            "type": "test", "create_time": t["start_time"]})
    return out


def unread(h, p):
    user = h.user()
    read = h.state.read_notices.get(user["id"], set())
    letters = sum(1 for m in h.state.letters if m["to"] == user["id"] and not m["read"])
    return {"count": sum(1 for n in h.state.notices if n["id"] not in read) + letters}


def clear_unread(h, p):
    user = h.user()
    h.state.read_notices.setdefault(user["id"], set()).update(n["id"] for n in h.state.notices)
    for m in h.state.letters:
        if m["to"] == user["id"]:
            m["read"] = True
    return None


def upload(h, p):
    h.user()
    name, data = next(iter(h.files.values()), ("", b""))
    if not data:
        raise ApiError("文件为空")
    return {"state": "SUCCESS", "url": "upload/%d/%s" % (h.state.new_id(), name), "title": name, "original": name,
            "size": len(data)}


# -------------------------------------------------------------------- sdyk
def sdyk_info(h, p):
    u = h.user()
    s = u.get("sdyk", {})
    return {"info": {"courseIds": s.get("courseIds", []), "gender": int(u["gender"] or 0), "id": u["id"], "name": u["name"],
                     "nickname": s.get("nickname", ""), "phone": u["account"], "status": s.get("status", 0),
                     "studentType": s.get("studentType", 0)}}


def sdyk_terms(h, p):
    h.user()
    et = p.get("examType")
    return {"terms": [t for t in h.state.sdyk["terms"] if not et or str(t["examType"]) == str(et)]}


def sdyk_courses(h, p):
    user = h.user()
    mine = set(user.get("sdyk", {}).get("courseIds", []))
    term = p.get("termCode")
    stamp = now()
    def counted(c):
        own = [s for s in h.state.sdyk["schedules"] if s["courseId"] == c["courseId"]]
        return dict(c, scheduleCount=len(own), finishedScheduleCount=sum(1 for s in own if s["endTime"] < stamp))
    return {"courses": [counted(c) for c in h.state.sdyk["courses"] if c["courseId"] in mine and (not term or c["termCode"] == term)]}


def my_schedules(h):
    mine = set(h.user().get("sdyk", {}).get("courseIds", []))
    return [s for s in h.state.sdyk["schedules"] if s["courseId"] in mine]


def sdyk_daily(h, p):
    date = p.get("date", "")
    return {"schedules": [s for s in my_schedules(h) if s["startTime"].startswith(date)]}


def sdyk_month(h, p):
    month = p.get("month", "")
    return {"dates": sorted({s["startTime"][:10] for s in my_schedules(h) if s["startTime"].startswith(month)})}


def sdyk_detail(h, p):
    items = [s for s in my_schedules(h) if str(s["courseId"]) == str(p.get("courseId"))
             and (not p.get("termCode") or s["termCode"] == p.get("termCode"))]
    chunk, page = page_of(items, p.get("pageNum"), p.get("pageSize"))
    course = next((c for c in h.state.sdyk["courses"] if str(c["courseId"]) == str(p.get("courseId"))), None)
    if course is None:
        raise ApiError("课程不存在")
    return {"list": chunk, "total": page["total"],
            "course": {"courseId": course["courseId"], "courseName": course["courseName"],
                       "examType": course.get("examType", 0), "schedules": chunk}}


def sdyk_enter_room(h, p):
    for s in my_schedules(h):
        if str(s["scheduleId"]) == str(p.get("scheduleId")):
            return {"scheduleId": s["scheduleId"], "roomId": s["liveRoomId"], "meetingId": s["meetingId"],
                    "isLiving": 1 if s["startTime"] <= now() <= s["endTime"] else 0,
                    "videos": [live_room_video(h, s)]}
    raise ApiError("课次不存在")


def room_number(s):
    """The live-class room number of a schedule: the digits of its room id, else its schedule id."""
    return "".join(ch for ch in str(s["liveRoomId"]) if ch.isdigit()) or str(s["scheduleId"])


def room_sign(values):
    """The signature of a live room's entry values (room, user and role), with the partner key."""
    return hashlib.md5(("&".join("%s=%s" % kv for kv in sorted(values.items())) + "&partner_key=stub")
                       .encode("utf-8")).hexdigest()


def live_room_video(h, s):
    """How the class is joined: with a meeting code, the meeting (platform 0); without one, the
    live-class room (platform 1), through its signed entry address for the signed-in student."""
    if s["meetingId"]:
        return {"platform": 0, "meetingCode": s["meetingId"], "url": "", "ssoUrl": ""}
    user = h.user()
    room = room_number(s)
    if s.get("recorded") and s["endTime"] < now():
        # A class that is over and was recorded is watched in its playback room.
        query = {"classid": room, "session_id": "0", "token": playback_token(room, "0"),
                 "user_name": user.get("name", ""), "user_number": str(user["id"])}
        url = "https://stub.at.baijiayun.com/web/playback/index?" + "&".join(
            "%s=%s" % (k, quote(v)) for k, v in query.items())
        return {"platform": 1, "meetingCode": "", "url": url, "ssoUrl": ""}
    query = {"room_id": room, "user_number": str(user["id"]), "user_name": user.get("name", ""),
             "user_role": "0", "user_avatar": user.get("avatar", "")}
    query["sign"] = room_sign(query)
    url = "https://stub.at.baijiayun.com/web/room/enter?" + "&".join("%s=%s" % (k, quote(v)) for k, v in query.items())
    return {"platform": 1, "meetingCode": "", "url": url, "ssoUrl": ""}


def sdyk_view_record(h, p):
    user = h.user()
    cmd = p.get("command") or {}
    if "results" in p:
        for r in p["results"] or []:
            rid = h.state.new_id()
            h.state.viewing_records[rid] = dict(r, uid=user["id"])
        return {"recordId": None, "count": len(p["results"] or [])}
    rid = cmd.get("record_id") or h.state.new_id()
    rec = h.state.viewing_records.setdefault(int(rid), {"uid": user["id"]})
    rec.update({k: v for k, v in cmd.items() if k != "record_id"})
    return {"recordId": int(rid), "progress": rec.get("progress")}


def sdyk_submit_study(h, p):
    user = h.user()
    cmd = p.get("command") or {}
    if cmd.get("answers") or cmd.get("items") or cmd.get("microCourseChapterId"):
        return sdyk_submit_chapter(h, p, user, cmd)
    rid = h.state.new_id()
    h.state.study_records[rid] = dict(cmd, uid=user["id"])
    return rid


def sdyk_time(h, p):
    return now()


# -------------------------------------------------------------------- more uooc paths
def account_code(h, p):
    """The verification code sent to the signed-in user's account must match p["code"]."""
    user = h.user()
    keys = [user["account"], user.get("email"), user.get("phone")]
    if not any(k and h.state.codes.get(k) == p.get("code") for k in keys):
        raise ApiError("验证码错误")
    for k in keys:
        h.state.codes.pop(k, None)
    return user


def bind_email(h, p):
    user = h.user()
    email = (p.get("email") or "").strip()
    if "@" not in email:
        raise ApiError("邮箱格式不正确")
    if h.state.codes.get(email) != p.get("code"):
        raise ApiError("验证码错误")
    h.state.codes.pop(email, None)
    user["email"] = email
    return None


def unbind_email(h, p):
    account_code(h, p)["email"] = ""
    return None


def unbind_phone(h, p):
    if p.get("sceneId") or p.get("captchaVerifyParam"):
        take_afs(h, p)
    user = account_code(h, p)
    new = (p.get("bindingPhone") or "").strip()
    if new:
        if h.state.user_by_account(new) not in (None, user):
            raise ApiError("该手机号已被使用")
        user["phone"] = new
    return None


def cancel_account(h, p):
    user = account_code(h, p)
    if str(p.get("status", "2")) == "2":
        h.state.users.pop(user["id"], None)
        for token in [t for t, uid in h.state.tokens.items() if uid == user["id"]]:
            h.state.tokens.pop(token)
    return None


def cancel_auth(h, p):
    user = h.user()
    user["identiInfo"], user["isIdentify"], user["isStudentIdentify"] = [], False, False
    h.state.certifications.pop(user["id"], None)
    return None


def switch_account(h, p):
    user = h.user()
    account = (p.get("account") or "").strip()
    if h.state.codes.get(account) != p.get("code"):
        raise ApiError("验证码错误")
    if h.state.user_by_account(account) not in (None, user):
        raise ApiError("该账号已被使用")
    h.state.codes.pop(account, None)
    user["account"] = account
    return None


def submit_certification(h, p):
    user = h.user()
    for key, message in (("name", "请输入姓名"), ("user_no", "请输入学号"), ("org_id", "请选择学校"),
                         ("college_id", "请选择院系"), ("major_id", "请选择专业"), ("identify_card", "请上传认证证件照片")):
        if not str(p.get(key) or "").strip():
            raise ApiError(message)
    # An account given with the form (a phone or mail to bind) must come with the code sent to it.
    account = (p.get("email_or_phone") or "").strip()
    if account:
        if h.state.codes.get(account) != p.get("vcode"):
            raise ApiError("验证码错误")
        h.state.codes.pop(account, None)
    h.state.certifications[user["id"]] = dict(p)
    identify = str(p.get("identify") or p.get("type") or "10")
    user["identiInfo"] = [i for i in user["identiInfo"] if i["identify"] != identify]
    # 30: under review, as the app shows it after a submission.
    user["identiInfo"].append({"identify": identify, "status": "30"})
    return None


def category(h, p):
    def level(items, lv, parent):
        return [{"id": c["id"], "name": c["name"], "icon_class": "", "_level": lv, "parent": parent,
                 "sort": str(i), **({"children": level(c.get("children", []), lv + 1, c["id"])} if lv == 1 else {})}
                for i, c in enumerate(items)]
    return {"course_category": level(h.state.categories, 1, "0")}


def college_config(h, p):
    return {"courseCategory": [{"id": int(c["id"]), "name": c["name"]} for c in h.state.categories]}


def schools(h, p):
    return [dict(o) for o in h.state.orgs]


def org_list(h, p):
    return [{"id": o["id"], "name": o["name"]} for o in h.state.orgs]


def colleges(h, p):
    return {"colleges": [{"id": c["id"], "name": c["name"]} for c in h.state.colleges
                         if not p.get("id") or str(c["org_id"]) == str(p.get("id"))]}


def majors(h, p):
    return [{"id": m["id"], "name": m["name"]} for m in h.state.majors
            if not p.get("id") or str(m["college_id"]) == str(p.get("id"))]


RULE_PARTS = (("视频", "video"), ("作业", "homework"), ("测验", "test"), ("期末", "final_exam"),
              ("讨论", "discuz"), ("签到", "signin"), ("平时", "signin"))


def course_rule(h, p):
    c = h.course(p.get("cid"))
    text = h.state.course_rules.get(str(c["id"]), "")
    # The weights are read from the rule text: "测验 30%" gives test "30"; parts not named are "0".
    check = {key: "0" for _, key in RULE_PARTS}
    for part in text.replace("，", ",").replace("。", ",").split(","):
        for label, key in RULE_PARTS:
            if label in part and "%" in part:
                digits = "".join(ch for ch in part.split("%")[0] if ch.isdigit())
                if digits:
                    check[key] = str(int(check[key]) + int(digits))
                break
    return {"content": text, "course": {"check_rule": check, "check_rule_intro": text, "exam_task_ratio": "80",
                                        "check_rule_detail": {"publish": "2", "reply": "1", "jing": "5", "top": "5"}}}


def course_signin(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    key = (user["id"], c["id"])
    first = key not in h.state.signins
    h.state.signins.add(key)
    return Envelope(None, {"is_sign": 1 if first else 0})


def created_courses(h, p):
    # The credit course list (credit_course) is public: signed out, the app lists it too.
    attribute = p.get("attribute") or ""
    items = [{"app_h5_url": "", "category": c["attribute_name"], "cover_img": "", "create_time": c["start_time"],
              "id": c["id"], "intro": c["intro"], "intro_video": "", "name": c["name"], "org_id": "1",
              "org_name": c["org_name"], "parent": "0", "star_num": "0", "status": "1",
              "student_num": c["student_num"], "student_num_str": c["student_num"] + "人", "tags": "",
              "title": c["name"], "uid": "0", "uname": c["uname"], "update_time": c["start_time"]}
             for c in h.state.courses.values() if not attribute or c["attribute_name"] == attribute]
    chunk, page = page_of(items, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def homework_list(h, p):
    # The course's homework (models/HomeworkData), papers answered like its tests.
    user, c = h.user(), h.course(p.get("cid"))
    items = []
    for i, t in enumerate(c.get("homework", [])):
        s = h.state.scores.get((user["id"], t["id"]))
        items.append({"id": t["id"], "name": t["name"], "start_time": full_time(t["start_time"]),
                      "end_time": full_time(t["end_time"]), "expire": expired(t),
                      "commit_time": s["time"] if s else "", "score": "%g" % s["score"] if s else "",
                      "status": "已批改" if s else "未提交", "status_code": 1 if s else 0, "order": i + 1,
                      "allow_view_score": 1, "allow_view_paper": "1",
                      "state": {"do": s is None, "eval": False, "view": s is not None}})
    chunk, page = page_of(items, p.get("page"), p.get("pageSize"))
    return {"data": chunk, "page": page}


def live_status(live):
    t = now()
    if t < live["start"]:
        return 0, "未开始"
    if t <= live["end"]:
        return 1, "直播中"
    return 2, "已结束"


def live_list(h, p):
    h.user()
    items = []
    for live in h.state.lives:
        if str(live["courseId"]) != str(p.get("cid")):
            continue
        status, text = live_status(live)
        items.append({"id": live["id"], "courseId": live["courseId"], "subject": live["subject"],
                      "duration": "%s-%s" % (live["start"][:16], live["end"][11:16]), "status": status, "statusTxt": text,
                      "isLiving": status == 1, "toLiving": status == 1, "canEntry": status != 0,
                      "canEntryMsg": "" if status != 0 else "直播未开始"})
    chunk, _ = page_of(items, p.get("page"), p.get("pageSize"))
    return chunk


def find_live(h, key, value):
    for live in h.state.lives:
        if str(live[key]) == str(value):
            return live
    raise ApiError("直播不存在")


def torlevo_sign(h, p):
    user = h.user()
    # The course's live list asks with a live's id, the study tab with the course id.
    live = next((x for x in h.state.lives if str(x["id"]) == str(p.get("cid"))), None) or find_live(h, "courseId", p.get("cid"))
    sign = hashlib.md5(("%s-%s-%s" % (live["channelId"], user["id"], int(time.time()) // 60)).encode()).hexdigest()
    return {"channelId": live["channelId"], "sign": sign,
            "uid": h.state.torlevo_account.get("userId", ""), "code": live["channelId"],
            "studentId": user["id"], "studentName": user.get("name", ""), "studentPic": user.get("avatar", "")}


def torlevo_live_login(h):
    """GET live/v3/channel/login: the live-class player's viewer log-in. The request is signed
    with the app secret (MD5, upper case, of secret + sorted key+value pairs + secret, blank
    values and "sign" left out); the app id, the account's user id and the channel must match.
    A viewer let in is recorded in state.live_logins. Answers (status, body)."""
    _, p = h.read_params()
    account = h.state.torlevo_account
    def fail(status, message):
        return status, {"code": status, "status": "error", "message": message, "data": None}
    if not account or p.get("appId") != account.get("appId"):
        return fail(403, "appId 无效")
    content = "".join(k + v for k, v in sorted(p.items()) if k != "sign" and k.strip() and v.strip())
    secret = account.get("appSecret", "")
    if hashlib.md5((secret + content + secret).encode("utf-8")).hexdigest().upper() != p.get("sign", ""):
        return fail(403, "签名错误")
    if not p.get("timestamp", "").isdigit() or abs(int(p["timestamp"]) - time.time() * 1000) > 5 * 60 * 1000:
        return fail(403, "请求已过期")
    if p.get("userId") != account.get("userId"):
        return fail(400, "直播账号不匹配")
    live = next((x for x in h.state.lives if x["channelId"] == p.get("channelId")), None)
    if live is None:
        return fail(400, "频道不存在")
    if not p.get("viewerId"):
        return fail(400, "观众信息缺失")
    status, text = live_status(live)
    entry = {"channelId": live["channelId"], "viewerId": p["viewerId"], "viewerName": p.get("viewerName", ""),
             "time": int(time.time() * 1000)}
    h.state.live_logins.append(entry)
    return 200, {"code": 200, "status": "success", "message": "",
                 "data": {"channelId": live["channelId"], "name": live["subject"], "liveStatus": status,
                          "liveStatusText": text, "viewerId": p["viewerId"]}}


def record_files(h, live):
    """The recorded stretches of a live: its time split at the breaks listed in "breaks" (minutes
    from the start; none means one file), each an HLS playlist served under torlevo/record/."""
    start = int(time.mktime(time.strptime(live["start"], "%Y-%m-%d %H:%M:%S")))
    end = int(time.mktime(time.strptime(live["end"], "%Y-%m-%d %H:%M:%S")))
    cuts = [start] + [start + int(m) * 60 for m in live.get("breaks", []) if 0 < int(m) * 60 < end - start] + [end]
    host = h.headers.get("Host", "127.0.0.1")
    return [{"url": "http://%s/torlevo/record/%s/%d.m3u8" % (host, live["id"], i),
             "startTimeStamp": a * 1000, "endTimeStamp": b * 1000}
            for i, (a, b) in enumerate(zip(cuts, cuts[1:]))]


def torlevo_record(h, p, lid=None):
    h.user()
    live = find_live(h, "id", lid or p.get("id"))
    if live_status(live)[0] != 2:
        raise ApiError("直播尚未结束，暂无回放")
    return {"channelId": live["channelId"], "videoId": live["videoId"],
            "live": {"id": live["id"], "subject": live["subject"], "startTime": live["start"], "endTime": live["end"]},
            "files": record_files(h, live)}


def record_playlist(h, lid, name):
    """GET torlevo/record/<liveId>/<n>.m3u8: the n-th recorded stretch of a live as an HLS playlist
    of 10-second segments covering that stretch."""
    live = find_live(h, "id", lid)
    files = record_files(h, live)
    index = int(name.split(".")[0]) if name.split(".")[0].isdigit() else -1
    if not 0 <= index < len(files):
        raise ApiError("回放不存在", 404)
    seconds = (files[index]["endTimeStamp"] - files[index]["startTimeStamp"]) // 1000
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:10", "#EXT-X-MEDIA-SEQUENCE:0"]
    for n, t in enumerate(range(0, seconds, 10)):
        lines += ["#EXTINF:%d.0," % min(10, seconds - t), "%d-%d.ts" % (index, n)]
    lines.append("#EXT-X-ENDLIST")
    return "\n".join(lines) + "\n"


def torlevo_task(h, p):
    h.user()
    out = []
    for live in h.state.lives:
        if str(live["courseId"]) == str(p.get("cid")):
            status, text = live_status(live)
            out.append({"id": live["id"], "subject": live["subject"], "status": status, "statusTxt": text})
    return out


def course_teacher(h, c):
    """The course's teacher as a user who can be written to (made on first use)."""
    for u in h.state.users.values():
        if u.get("role") == "teacher" and c["id"] in u.get("courses", []):
            return u
    t = {"id": h.state.new_id(), "account": "", "name": c["uname"], "role": "teacher", "courses": [c["id"]]}
    h.state.users[t["id"]] = t
    return t


def course_dialog_id(h, p):
    user, c = h.user(), h.course(p.get("course_id"))
    teacher = course_teacher(h, c)
    msgs = dialog_messages(h, user, dialog_key(h, user["id"], teacher["id"]))
    return {"avatar": "", "dialog_id": int(dialog_key(h, user["id"], teacher["id"])), "from_name": user["name"],
            "to_name": teacher["name"],
            "message_count": str(len(msgs)), "modified_time": msgs[-1]["create_time"] if msgs else "",
            "unread_count": str(sum(1 for m in msgs if m["to"] == user["id"] and not m["read"]))}


def dialog_key(h, a, b):
    """The id of the dialog between two users: one number for the pair, given on first use."""
    pair = (min(a, b), max(a, b))
    if pair not in h.state.dialog_ids:
        h.state.dialog_ids[pair] = h.state.new_id()
    return str(h.state.dialog_ids[pair])


def letter_dialogs(h, p):
    user = h.user()
    dialogs = {}
    for m in h.state.letters:
        if user["id"] not in (m["from"], m["to"]):
            continue
        other = m["to"] if m["from"] == user["id"] else m["from"]
        d = dialogs.setdefault(other, {"dialogId": dialog_key(h, user["id"], other), "toUid": str(other),
                                       "toName": h.state.users.get(other, {}).get("name", ""), "unread": 0})
        d["lastMessage"] = m["content"]
        d["unread"] += 1 if m["to"] == user["id"] and not m["read"] else 0
        # The fields the message lists read: who wrote last, what, when, and how many are unread.
        d.update(fromName=h.state.users.get(m["from"], {}).get("name", ""), content=m["content"],
                 modifiedTime=m["create_time"], unreadCount=str(d["unread"]), avatar="", appH5Url="")
    chunk, page = page_of(list(dialogs.values()), p.get("page"), p.get("pageSize"))
    return {"data": chunk, "total": page["total"]}


def dialog_messages(h, user, dialog_id):
    return [m for m in h.state.letters if dialog_key(h, m["from"], m["to"]) == str(dialog_id)
            and user["id"] in (m["from"], m["to"])]


def letter_item(m):
    return {"id": m["id"], "fromUid": str(m["from"]), "content": m["content"], "createdAt": m["create_time"]}


def letter_list(h, p):
    user = h.user()
    messages = dialog_messages(h, user, p.get("dialogId"))
    # Newest first, as the dialog page shows them from the bottom up.
    chunk, page = page_of(list(reversed(messages)), p.get("page"), p.get("pageSize"))
    # The other side of the dialog, also for a dialog with no messages yet.
    other = next((b if a == user["id"] else a for (a, b), i in h.state.dialog_ids.items()
                  if str(i) == str(p.get("dialogId")) and user["id"] in (a, b)), None)
    my = {"toUid": other, "toName": h.state.users.get(other, {}).get("name", "")} if other is not None else None
    return {"data": {"data": [letter_item(m) for m in chunk], "total": page["total"]}, "my": my}


def letter_read(h, p):
    user = h.user()
    for m in dialog_messages(h, user, p.get("dialogId")):
        if m["to"] == user["id"]:
            m["read"] = True
    return None


def letter_send(h, p):
    user = h.user()
    try:
        to = int(p.get("toUid"))
    except (TypeError, ValueError):
        raise ApiError("收件人不存在")
    if to not in h.state.users:
        raise ApiError("收件人不存在")
    content = (p.get("content") or "").strip()
    if not content:
        raise ApiError("内容不能为空")
    m = {"id": h.state.new_id(), "from": user["id"], "to": to, "content": content, "create_time": now(), "read": False}
    h.state.letters.append(m)
    return letter_item(m)


def find_thread(h, tid):
    for t in h.state.threads:
        if str(t["id"]) == str(tid):
            return t
    raise ApiError("帖子不存在")


def thread_item(h, t):
    name = h.state.users.get(t["uid"], {}).get("name", "")
    replies = [r for r in h.state.threads if r["parent"] == t["id"]]
    teacher = any(h.state.users.get(r["uid"], {}).get("role") == "teacher" for r in replies)
    return {"id": t["id"], "replierName": name, "subject": t["subject"], "content": t["content"],
            "tid": t["id"], "course_id": t["cid"], "type": t["type"], "create_name": name,
            "create_time": t["create_time"], "replies": len(replies), "top": 0, "cream": 0,
            "has_teacher_reply": teacher, "has_assistant_reply": False}


def threads_post(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    content = (p.get("content") or "").strip()
    parent = int(p.get("tid") or p.get("pid") or 0)
    if parent:
        find_thread(h, parent)
    elif not (p.get("subject") or "").strip():
        raise ApiError("标题不能为空")
    if not content:
        raise ApiError("内容不能为空")
    t = {"id": h.state.new_id(), "cid": c["id"], "uid": user["id"], "type": str(p.get("type") or "0"),
         "subject": p.get("subject") or "", "content": content, "parent": parent, "likes": set(),
         "catalog_id": p.get("catalogId") or "", "images": p.get("images") or [], "create_time": now(),
         "explain": ""}
    h.state.threads.append(t)
    return {"id": t["id"], "notesId": t["id"]}


def threads_list(h, p):
    user, c = h.user(), h.course(p.get("cid"))
    items = [t for t in h.state.threads if t["cid"] == c["id"] and not t["parent"]
             and (not p.get("type") or t["type"] == str(p.get("type")))
             and (str(p.get("my") or "0") in ("", "0") or t["uid"] == user["id"])]
    chunk, page = page_of(list(reversed(items)), p.get("page"), p.get("pagesize"))
    return {"data": [thread_item(h, t) for t in chunk], "total": page["total"]}


def threads_details(h, p, cid=None):
    user = h.user()
    t = find_thread(h, p.get("tid"))
    replies = [r for r in h.state.threads if r["parent"] == t["id"]]
    chunk, page = page_of(replies, p.get("page"), p.get("pageSize"))
    # The course pages read the topic as "threads" and its replies floor by floor as "posts" (a
    # reply's time as "yyyy年MM月dd日 HH:mm").
    posts = [dict(thread_item(h, r), pid=r["id"], tid=t["id"], create_uid=r["uid"],
                  create_time="%s年%s月%s日 %s" % (r["create_time"][:4], r["create_time"][5:7],
                                                 r["create_time"][8:10], r["create_time"][11:16]))
             for r in chunk]
    return {"id": t["id"], "subject": t["subject"], "content": t["content"],
            "replies": [thread_item(h, r) for r in chunk], "page": page, "my_uid": user["id"],
            "threads": dict(thread_item(h, t), create_uid=t["uid"], my_uid=user["id"]),
            "posts": {"data": posts, "page": page}}


def thread_of_user(h, p):
    user = h.user()
    t = find_thread(h, p.get("pid") or p.get("tid"))
    return user, t


def threads_like(h, p):
    user, t = thread_of_user(h, p)
    if str(p.get("action", "1")) in ("1", "like", "true"):
        t["likes"].add(user["id"])
    else:
        t["likes"].discard(user["id"])
    return None


def threads_remove(h, p):
    user, t = thread_of_user(h, p)
    if t["uid"] != user["id"]:
        raise ApiError("只能删除自己的帖子")
    h.state.threads = [x for x in h.state.threads if x["id"] != t["id"] and x["parent"] != t["id"]]
    return None


def threads_summary(h, p):
    user, t = thread_of_user(h, p)
    t["explain"] = p.get("explain") or ""
    return None


def curiosity(h, p):
    user, t = thread_of_user(h, p)
    t.setdefault("ai_feedback", {})[user["id"]] = p.get("action") or p.get("objection") or ""
    return None


def feedback_submit(h, p):
    user = h.user(required=False)
    content = (p.get("content") or "").strip()
    if not content:
        raise ApiError("请填写反馈内容")
    h.state.feedback.append(dict(p, uid=user["id"] if user else None, create_time=now()))
    return None


def upload_sandbox(h, p):
    user = h.user()
    return {"url": "upload/sandbox/%d/" % user["id"]}


# -------------------------------------------------------------------- more sdyk paths
def sdyk_meeting_token(h, p):
    user = h.user()
    token = hashlib.sha1(("meeting-%s-%s" % (user["id"], int(time.time()) // 3600)).encode()).hexdigest()
    # The meeting SDK logs the student in through this single-sign-on address with the id token.
    return {"sdkId": "stand-in", "sdkToken": token, "idToken": token[:16],
            "ssoUrl": "https://stub.sso.sdyk.com/meeting/login?id_token=" + token[:16]}


def certificate_key(user):
    return hashlib.md5(str(user["id"]).encode()).hexdigest()


def my_certificate_products(state, user):
    mine = user.get("sdyk", {}).get("certificateProductIds", [])
    return [c for c in state.sdyk.get("certificateProducts", []) if c["productId"] in mine]


def sdyk_certificate(h, p):
    """The user's certificate products and the values the app signs the product page's address
    with; the domain is this server (its product page is user/productApi.do)."""
    user = h.user()
    products = [{"productId": c["productId"], "productName": c["productName"]}
                for c in my_certificate_products(h.state, user)]
    return {"account": user["account"], "key": certificate_key(user),
            "username": user["name"], "certificateProductDtos": products, "timestamp": str(int(time.time())),
            "domain": "http://%s/" % h.headers.get("Host")}


def certificate_page(h, q):
    """HTML of user/productApi.do, the product page a certificate opens in the web view. The query
    is the app's signed one: token = upper md5 of account + key + username + productId, timestamp
    the server time (api/app/base/currentTime, read as UTC) in seconds, within ten minutes. The page
    shows the product with its courses for the account's learner; a wrong signature, an old
    timestamp or a product the account does not hold gets an error page."""
    user = next((u for u in h.state.users.values() if u["account"] == q.get("account")), None)
    if user is None or q.get("key") != certificate_key(user) or q.get("username") != user["name"]:
        raise ApiError("账号信息有误", status=403)
    signed = q.get("account", "") + q.get("key", "") + q.get("username", "") + q.get("productId", "")
    if q.get("token") != hashlib.md5(signed.encode("utf-8")).hexdigest().upper():
        raise ApiError("签名校验失败", status=403)
    server_time = calendar.timegm(time.strptime(now(), "%Y-%m-%d %H:%M:%S"))
    if not q.get("timestamp", "").isdigit() or abs(int(q["timestamp"]) - server_time) > 600:
        raise ApiError("链接已过期", status=403)
    product = next((c for c in my_certificate_products(h.state, user) if c["productId"] == q.get("productId")), None)
    if product is None:
        raise ApiError("没有课程商品ID", status=404)
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body>"
            "<h1 id='name'>%s</h1><p id='learner'>学员：%s</p><p id='intro'>%s</p>"
            "<ul id='courses'>%s</ul><p id='valid'>有效期至 %s</p></body></html>") % (
        esc(product["productName"]), esc(product["productName"]), esc(user["name"]), esc(product["intro"]),
        "".join("<li>%s</li>" % esc(c) for c in product["courses"]), esc(product["validUntil"]))


def sdyk_material(h, p, schedule_id=None):
    for s in my_schedules(h):
        if str(s["scheduleId"]) == str(schedule_id or p.get("scheduleId")):
            docs = [{"fid": "%s-1" % s["scheduleId"], "name": s["scheduleName"] + "讲义.pdf",
                     "url": "http://%s/files/%s/handout.pdf" % (h.headers.get("Host"), s["scheduleId"]),
                     "docType": 2, "platform": 0, "size": len(handout_pdf(s))}]
            # Further materials the lesson lists (seed "materials"); the file store holds only the
            # handout, so their files answer 404, as a file removed from the store does.
            docs += [{"fid": "%s-%d" % (s["scheduleId"], i), "name": m["name"],
                      "url": "http://%s/files/%s/%s" % (h.headers.get("Host"), s["scheduleId"], m["file"]),
                      "docType": 2, "platform": 0, "size": m["size"]}
                     for i, m in enumerate(s.get("materials", []), 3)]
            if s.get("recorded") and s["endTime"] < now():
                # A class that is over and was recorded also lists its recording (video, kept in the
                # live-class platform), downloaded through the playback room's address values.
                room = room_number(s)
                docs.append({"fid": "", "name": s["scheduleName"] + " 回放", "url": "", "docType": 1, "platform": 1,
                             "size": len(playback_recording(int(room), "-1")) + len(playback_signal(int(room), "-1")),
                             "playBackVideoDTO": {"classId": room, "token": playback_token(room, "0"),
                                                  "fakeFid": "%s-2" % s["scheduleId"]}})
            return {"courseName": s["courseName"], "level": 1, "examType": s["examType"], "docList": docs}
    raise ApiError("课次不存在")


def handout_pdf(s):
    """A one-page PDF handout for a scheduled lesson, made from its id, course and time."""
    text = "Handout %s / course %s / %s" % (s["scheduleId"], s["courseId"], s["startTime"])
    stream = ("BT /F1 14 Tf 60 780 Td (%s) Tj ET" % text).encode("latin-1")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>",
            b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
            b"/Resources << /Font << /F1 5 0 R >> >> >>",
            b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = bytearray(b"%PDF-1.4\n"), []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n" % i + o + b"\nendobj\n"
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    out += b"".join(b"%010d 00000 n \n" % off for off in offsets)
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)
    return bytes(out)


def chapter_done(h, user, ch):
    return any(r["uid"] == user["id"] and r["chapter"] == ch["id"] for r in h.state.chapter_records.values())


def sdyk_micro_courses(h, p):
    user = h.user()
    return [{"id": m["id"], "title": m["title"], "studyCount": len(m["chapters"]),
             "finishCount": sum(1 for ch in m["chapters"] if chapter_done(h, user, ch))} for m in h.state.micro_courses]


def find_micro(h, mid):
    for m in h.state.micro_courses:
        if str(m["id"]) == str(mid):
            return m
    raise ApiError("微课不存在")


def sdyk_micro_detail(h, p, mid=None):
    user = h.user()
    return [{"id": ch["id"], "name": ch["name"], "isFinish": chapter_done(h, user, ch)}
            for ch in find_micro(h, mid or p.get("microCourseId"))["chapters"]]


def last_record(h, user, ch):
    recs = [(rid, r) for rid, r in h.state.chapter_records.items() if r["uid"] == user["id"] and r["chapter"] == ch["id"]]
    return recs[-1] if recs else (0, None)


def rate(right, total):
    return "%d%%" % (100 * right // total) if total else "0%"


def sdyk_micro_chapter(h, p, mid=None, chid=None):
    """A chapter with its items (answers left out). Chapter ids are unique over all micro courses,
    so the chapter is found by its id; the app's chapter list sends the chapter id as the course id."""
    user = h.user()
    wanted = str(chid or p.get("microCourseChapterId"))
    for m in h.state.micro_courses:
        ch = next((c for c in m["chapters"] if str(c["id"]) == wanted), None)
        if ch is not None:
            rid, rec = last_record(h, user, ch)
            return {"id": ch["id"], "microCourseId": m["id"], "name": ch["name"], "description": ch["description"],
                    "fileUrls": ch["fileUrls"] + ["http://%s/media/%d.mp4" % (h.headers.get("Host", "127.0.0.1"), v["resource_id"])
                                                  for v in ch.get("videos", [])], "itemCount": len(ch["items"]),
                    "correctRate": rate(rec["right"], len(ch["items"])) if rec else "",
                    "spendTime": rec["spend"] if rec else 0, "microCourseChapterStudyRecordId": rid,
                    "microCourseItems": [{"id": it["id"], "type": it["type"], "content": it["content"], "answer": "",
                                          "microCourseItemOptions": [
                                              {"id": it["id"] * 10 + i, "microCourseItemId": it["id"], "optionTitle": t,
                                               "optionContent": c, "isCorrect": False}
                                              for i, (t, c) in enumerate(it["options"])]}
                                         for it in ch["items"]]}
    raise ApiError("章节不存在")


def find_item(h, item_id):
    for m in h.state.micro_courses:
        for ch in m["chapters"]:
            for it in ch["items"]:
                if str(it["id"]) == str(item_id):
                    return ch, it
    raise ApiError("题目不存在")


def answer_key(kind, answer):
    """An answer as compared when scoring: a true/false item (type 3) by its truth value, a
    multiple-choice item (type 2) by its set of option letters, others by their trimmed text."""
    if kind == 3:
        return str(answer).strip().lower() in ("true", "1", "正确")
    text = str(answer).strip().upper()
    return "".join(sorted(set(text))) if kind == 2 else text


def sdyk_submit_chapter(h, p, user, cmd):
    """A study record of a micro-course chapter: its answers are scored and stored."""
    answers = cmd.get("microCourseItemStudyRecords") or cmd.get("answers") or cmd.get("items") or []
    if isinstance(answers, dict):
        answers = [{"microCourseItemId": k, "answer": v} for k, v in answers.items()]
    chapter_id = cmd.get("microCourseChapterId")
    results, right = [], 0
    for a in answers:
        ch, it = find_item(h, a.get("microCourseItemId") or a.get("id"))
        chapter_id = chapter_id or ch["id"]
        ok = answer_key(it["type"], a.get("answer", "")) == answer_key(it["type"], it["answer"])
        right += ok
        results.append({"id": h.state.new_id(), "microCourseItemId": it["id"], "isCorrect": ok})
    rid = h.state.new_id()
    h.state.chapter_records[rid] = {"uid": user["id"], "chapter": int(chapter_id or 0), "right": right,
                                    "count": len(results), "results": results, "spend": int(cmd.get("spendTime") or 0)}
    return rid


def sdyk_chapter_record(h, p, rid=None):
    user = h.user()
    rid = rid or p.get("studyRecordId")
    try:
        rec = h.state.chapter_records[int(rid)]
    except (KeyError, TypeError, ValueError):
        raise ApiError("学习记录不存在")
    if rec["uid"] != user["id"]:
        raise ApiError("学习记录不存在")
    return {"id": int(rid), "itemCount": rec["count"], "correctCount": rec["right"],
            "correctRate": rate(rec["right"], rec["count"]), "spendTime": rec["spend"],
            "itemStudyRecordResults": rec["results"]}


def sdyk_item_analysis(h, p, rid=None, item_id=None):
    h.user()
    _, it = find_item(h, item_id or p.get("microCourseItemId"))
    return {"id": it["id"], "answer": it["answer"], "analysis": it["analysis"]}


def mp4_box(kind, payload):
    return (len(payload) + 8).to_bytes(4, "big") + kind + payload


def course_media(state, rid):
    """GET media/<resource_id>.mp4: a course unit's (or a micro-course chapter's) video as an MP4 whose
    header gives its length (seconds, from the seed) and a 1280x720 video track; no frames. Empty when
    no unit or chapter video has that resource id."""
    unit = next((u for c in state.courses.values() for _, _, u in units_of(c) if str(u["resource_id"]) == rid), None) or \
        next((v for m in state.micro_courses for ch in m["chapters"] for v in ch.get("videos", [])
              if str(v["resource_id"]) == rid), None)
    if unit is None:
        return b""
    length = int(unit["length"]) * 1000
    matrix = b"".join(x.to_bytes(4, "big") for x in (0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000))
    mvhd = bytes(4) + bytes(8) + (1000).to_bytes(4, "big") + length.to_bytes(4, "big") + \
        (0x10000).to_bytes(4, "big") + (0x100).to_bytes(2, "big") + bytes(10) + matrix + bytes(24) + (2).to_bytes(4, "big")
    tkhd = (3).to_bytes(4, "big") + bytes(8) + (1).to_bytes(4, "big") + bytes(4) + length.to_bytes(4, "big") + \
        bytes(8) + bytes(8) + matrix + (1280 << 16).to_bytes(4, "big") + (720 << 16).to_bytes(4, "big")
    hdlr = bytes(8) + b"vide" + bytes(12) + b"VideoHandler\x00"
    trak = mp4_box(b"tkhd", tkhd) + mp4_box(b"mdia", mp4_box(b"hdlr", hdlr))
    ftyp = b"\x00\x00\x00\x18ftypisom\x00\x00\x02\x00isomiso2"
    return ftyp + mp4_box(b"moov", mp4_box(b"mvhd", mvhd) + mp4_box(b"trak", trak))


def playback_token(room, session):
    """The token of a playback room's address: signed like a room entry, from room and session."""
    return hashlib.md5(("room=%s&session_id=%s&partner_key=stub" % (room, session)).encode("utf-8")).hexdigest()


def playback_info(room, session, token):
    """GET playback/<roomId>/info: what the playback room needs to play, for a valid token: the
    recording's length and its duration (the time of the last room event), or None."""
    if token != playback_token(room, session):
        return None
    events = json.loads(playback_signal(room, session).decode("utf-8"))["events"]
    return {"room_id": room, "session_id": session, "duration": max(e["t"] for e in events),
            "size": len(playback_recording(room, session))}


def playback_recording(room, session, size=2 * 1024 * 1024):
    """A recording made up for a room and session: an MP4 "ftyp" box and an "mdat" box whose bytes
    follow from the room and session, so the same room always gives the same file."""
    ftyp = b"\x00\x00\x00\x18ftypisom\x00\x00\x02\x00isomiso2"
    seed = ("%s-%s" % (room, session)).encode("utf-8")
    payload = bytearray()
    block = 0
    while len(payload) < size - len(ftyp) - 8:
        payload += hashlib.sha256(seed + block.to_bytes(4, "big")).digest() * 128
        block += 1
    payload = bytes(payload[:size - len(ftyp) - 8])
    return ftyp + (len(payload) + 8).to_bytes(4, "big") + b"mdat" + payload


def playback_signal(room, session):
    """The room events that go with a recording: the room opening, one page turn a minute, the
    room closing."""
    events = [{"t": 0, "type": "room_open", "room_id": room}]
    events += [{"t": m * 60, "type": "page_change", "page": m} for m in range(1, 6)]
    events.append({"t": 360, "type": "room_close", "room_id": room})
    return json.dumps({"room_id": room, "session_id": session, "events": events}).encode("utf-8")


UOOC_ROUTES = {
    "user/login-nc-type": login, "user/login": login,
    "user/code-login": code_login,
    "pub/getcode-nc-type": send_code,
    "pub/api/v2/check-code": check_code,
    "user/register-nc-type": register,
    "user/forget-nc": forget,
    "user/user_info": user_info, "home/member/user": user_info,
    "user/user_info/setpassword": set_password,
    "user/safe/verify/edit": modify_password,
    "user/safe/verify/check": verify_password,
    "user/user_info/check": check_user_pwd,
    "user/user_info/check_email": check_email,
    "user/safe/switch": change_account, "user/safe/bind-email": bind_email,
    "user/user_info/send_unbind_phone_code": unbind_phone, "user/user_info/send_unbind_email_code": unbind_email,
    "user/safe/bind/code": cancel_account, "user/safe/verify/cancel": cancel_auth,
    "debug/code": debug_code,
    "debug/release": debug_release,
    "debug/begin": debug_begin,
    "user/safe/verify-status": auth_status,
    "course/course-info/courses": registered_courses,
    "course/course-info/join-learn": join_learn,
    "course/course-info/quitcourse": quit_course,
    "course/course-info/index": course_info,
    "course/getcycleinfo": cycle_info,
    "course/course-dialog/learn": course_learn,
    "course/course-info/record": course_progress,
    "course/catalog/list": catalog_list,
    "user/course/learn/info": unit_learn,
    "course/multilock/video-learn": video_learn,
    "public/index": mooc_index,
    "pub/course/v1/list": search_course,
    "course/task/list": test_list, "paper/task/list": exam_list,
    "course/task/get-task-info": task_info,
    "course/task/get-task-do": task_paper,
    "course/task/do-save": paper_save,
    "course/task/do-commit": paper_commit,
    "course/task/*/view-score": view_score,
    "announcement/list": notice_list,
    "course/announcement/list": course_notices,
    "note/add": notes_add, "note/list/course": notes_list, "note/edit": notes_edit, "note/delete": notes_delete,
    "user/todo/courses": todo,
    "pub/personal/letter/unread": unread,
    "pub/user/msg/reset-unread": clear_unread,
    "user/advert/get": lambda h, p: h.state.advertisement,
    "pub/app-upgrade/check": lambda h, p: h.state.app_version,
    "upload/upload-file": upload, "upload/upload-image": upload, "upload/attach-image": upload,
    "user/safe/bind-email": bind_email, "user/safe/bind/code": cancel_account,
    "user/safe/verify/cancel": cancel_auth, "user/safe/switch": switch_account,
    "user/user_info/send_unbind_email_code": unbind_email, "user/user_info/send_unbind_phone_code": unbind_phone,
    "user/multi-upload/verify-apply": submit_certification, "user/multi-upload/check-sandbox": upload_sandbox,
    "pub/category": category, "pub/config": college_config,
    "orgs": schools, "pub/orgs": org_list, "colleges": colleges, "pub/majors": majors,
    "course/rule/info": course_rule, "course/signin": course_signin,
    "course/create/user": created_courses, "course/homework/list": homework_list,
    "course/live/list": live_list, "live/torlevo/sign": torlevo_sign, "live/torlevo/record/*": torlevo_record,
    "live/torlevo/task": torlevo_task,
    "course/course-dialog/id": course_dialog_id,
    "personal/letter/dialog-list": letter_dialogs, "personal/letter/list": letter_list,
    "personal/letter/read": letter_read, "personal/letter/send-message": letter_send,
    "course/cicp/threads-post": threads_post, "course/cicp/threads-list": threads_list,
    "course/cicp/*/threads-details": threads_details,
    "forum/threads/like": threads_like, "forum/threads/remove": threads_remove,
    "forum/threads/summary": threads_summary,
    "user/curiosity/award": curiosity, "user/curiosity/select": curiosity,
    "feedback-submit": feedback_submit,
}

SDYK_ROUTES = {
    "api/app/my/info": sdyk_info,
    "api/app/course/terms": sdyk_terms,
    "api/app/course/majors": lambda h, p: (h.user(), {"majors": h.state.sdyk["majors"]})[1],
    "api/app/course/list": sdyk_courses,
    "api/app/course/detail": sdyk_detail,
    "api/app/timetable/dailyschedules": sdyk_daily,
    "api/app/timetable/monthlyscheduleddates": sdyk_month,
    "api/app/v1/timetable/enterroom": sdyk_enter_room,
    "api/app/viewing_record": sdyk_view_record,
    "api/app/microcourse/submitstudyrecord": sdyk_submit_study,
    "api/app/base/currenttime": sdyk_time,
    "api/app/tencentmeeting/sdk/token": sdyk_meeting_token,
    "api/app/my/certificateinfo": sdyk_certificate,
    "api/app/files/*/schedule/detail": sdyk_material,
    "api/app/microcourse": sdyk_micro_courses,
    "api/app/microcourse/*": sdyk_micro_detail,
    "api/app/microcourse/*/chapter/*": sdyk_micro_chapter,
    "api/app/microcourse/chapterstudyrecord": sdyk_chapter_record,
    "api/app/microcourse/chapterstudyrecord/*": sdyk_chapter_record,
    "api/app/microcourse/itemanalysis": sdyk_item_analysis,
    "api/app/microcourse/itemanalysis/*/*": sdyk_item_analysis,
}


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=int(os.environ.get("STUB_SERVER_PORT") or os.environ.get("PORT") or 8765))
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    oblavio.bind(ApiError, Envelope, issue_token, sys.modules[__name__])
    oblavio.setup(Handler.state)
    UOOC_ROUTES.update(oblavio.ROUTES)
    httpd = ThreadingHTTPServer((args.host, args.port), Handler)
    sys.stderr.write("[stub] serving on http://%s:%d/\n" % (args.host, args.port))
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

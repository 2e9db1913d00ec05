"""The older program's paths (oblavio/...) for the home page's course lists (course, credit and free courses), joining a course, a course's progress and discussion threads, withdrawing, notes and posts, exam scores and paper views, previews, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

import html
import secrets
import time
from urllib.parse import urlparse

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def setup(state):
    """This part's own state beside the shared one."""


def _students(h, c):
    return sum(1 for u in h.state.users.values() if c["id"] in (u.get("courses") or []))


def _joined(user, c):
    return bool(user) and c["id"] in (user.get("courses") or [])


# -------------------------------------------------------------------- course lists and joining
def _free_course_list(h, p):
    """oblavio/free_course_list?category=&sort=&page=: the courses open without paying (price 0), of a
    category (or one of its children) when given; sort "" as the catalogue, student_num by students
    enrolled, new by start date, newest first."""
    category = str(p.get("category") or "")
    wanted = {category} | {str(x["id"]) for c in h.state.categories if str(c["id"]) == category
                           for x in c.get("children", [])} if category else set()
    courses = [c for c in sorted(h.state.courses.values(), key=lambda c: c["id"])
               if str(c.get("price") or "0") in ("0", "0.00") and (not wanted or str(c.get("category", "")) in wanted)]
    sort = p.get("sort") or ""
    if sort == "student_num":
        courses.sort(key=lambda c: -_students(h, c))
    elif sort == "new":
        courses.sort(key=lambda c: c.get("start_time", ""), reverse=True)
    chunk, page = server.page_of(courses, p.get("page"), 10)
    return {"data": [{"course_id": c["id"], "course_name": c["name"], "name": c["name"],
                      "cover_img": c.get("cover_img", ""), "intro": c.get("intro", ""), "is_pay": 0,
                      "cost_price": "0", "price": "0", "learn_hours": c.get("weeks", ""),
                      "org_name": c.get("org_name", ""), "uname": c.get("uname", ""),
                      "title": c.get("teacher_title", ""), "package_id": 0, "relation_id": str(c["id"]),
                      "sort": "", "start_time": c.get("start_time", ""), "type": "20", "uid": "",
                      "url": "app/course/id/%s" % c["id"]} for c in chunk],
            "page": page, "position_list": {"FreeCourse_bannerTop": []}}


def _cycle_status(c):
    """The course's one cycle by its dates: 10 not started, 20 running, 40 ended."""
    today = time.strftime("%Y-%m-%d")
    if today < str(c.get("start_time", ""))[:10]:
        return "10", "未开始"
    if str(c.get("end_time", "") or "9999")[:10] < today:
        return "40", "已结束"
    return "20", "进行中"


def _course_info(h, p):
    """oblavio/get_course_info?cid=: the course and its cycle (one, the course's own dates);
    learn_cycle_id is that cycle once the user has joined."""
    user, c = h.user(required=False), h.course(p.get("cid"))
    org_id = next((o["id"] for o in h.state.orgs if o["name"] == c.get("org_name")), 0)
    status, status_name = _cycle_status(c)
    return {"course": {"id": c["id"], "is_delete": "0", "uid": 0, "org_id": str(org_id), "cycle_num": "1",
                       "pass_cycle_num": "1" if status == "40" else "0", "learn_cycle_num": "1" if status == "20" else "0",
                       "student_num": str(_students(h, c)), "name": c["name"], "teaching_language": "中文",
                       "cover_img": c.get("cover_img", ""), "intro_video": "", "intro": c.get("intro", ""),
                       "teaching_objective": "", "teaching_method": "", "teaching_material": "",
                       "follow_status": _joined(user, c), "follow_cnt": _students(h, c),
                       "teacher_name": c.get("uname", ""), "teacher_title": c.get("teacher_title", ""),
                       "teacher_org_id": int(org_id or 0), "teacher_org_name": c.get("org_name", ""), "org_domain": "",
                       "learn_cycle_id": c["id"] if _joined(user, c) else 0},
            "cycle": [{"id": c["id"], "name": c["name"], "start_time": c.get("start_time", ""),
                       "end_time": c.get("end_time", ""), "intro": c.get("intro", ""), "status": status,
                       "is_pay": "0", "online": "1", "uc_credit": str(c.get("uc_credit", "")),
                       "learn_hours": c.get("weeks", ""), "type": "20", "cycle_title": c["name"],
                       "status_name": status_name, "weeks": c.get("weeks", ""),
                       "app_h5_url": "app/course/id/%s" % c["id"]}]}


def _join_learn(h, p):
    """oblavio/join_learn (cid): the user joins the course (it shows in 课程表 from then on)."""
    server.join_learn(h, p)
    return None


# -------------------------------------------------------------------- a course's results
def _course_progress(h, p):
    """oblavio/course_progress?cid=: the course's parts done (videos finished, tests handed in, threads
    and replies posted) and the scores, as the 成绩 tab reads them."""
    user, c = h.user(), h.course(p.get("cid"))
    done, total = server.course_progress_counts(h, user, c)
    tests, homework, exams = c.get("tests", []), c.get("homework", []), c.get("exams", [])

    def handed(items):
        return [h.state.scores[(user["id"], t["id"])]["score"] for t in items if (user["id"], t["id"]) in h.state.scores]

    def ratio(a, b):
        return "%d%%" % (100 * a // b if b else 0)

    def avg(scores):
        return "%g" % (sum(scores) / len(scores)) if scores else "0"

    tested, worked, examined = handed(tests), handed(homework), handed(exams)
    mine = [t for t in h.state.threads if t["cid"] == c["id"] and t["uid"] == user["id"]]
    posted = sum(1 for t in mine if not t["parent"])
    replied = len(mine) - posted
    signed = 1 if (user["id"], c["id"]) in h.state.signins else 0
    return {"video_cnt": str(done), "video_total": total, "video": ratio(done, total),
            "test_cnt": str(len(tested)), "test_total": str(len(tests)), "test": ratio(len(tested), len(tests)),
            "test_avg_score": avg(tested), "test_score": avg(tested),
            "homework_cnt": str(len(worked)), "homework_total": str(len(homework)),
            "homework": ratio(len(worked), len(homework)), "homework_avg_score": avg(worked), "homework_score": avg(worked),
            "exam_cnt": str(len(examined)), "exam_total": len(exams), "finalExam": ratio(len(examined), len(exams)),
            "exam_avg_score": avg(examined), "exam_score": avg(examined),
            "signin_cnt": str(signed), "signin_total": "1", "signin": ratio(signed, 1), "signin_score": "0",
            "discuss_publish_cnt": str(posted), "discuss_reply_cnt": str(replied), "discuss_top_cnt": "0",
            "discuss_jing_cnt": "0", "discuss_cnt": posted + replied, "discuz": ratio(min(posted + replied, 1), 1),
            "discuss_score": "0", "discuss_avg_score": "0",
            "video_test_progress": 100 * done // total if total else 0, "allow_exam": 1,
            "total_progress": ratio(done + len(tested), total + len(tests)), "exam_task_ratio": 60.0,
            "video_score": "0", "modify_score": "0", "score": "%.1f" % server.best_course_score(h, user, c)}


# -------------------------------------------------------------------- discussion
def _replies(h, t):
    return [r for r in h.state.threads if r["parent"] == t["id"]]


def _is_teacher(h, uid):
    return h.state.users.get(uid, {}).get("role") == "teacher"


def _thread_row(h, user, t):
    """A topic as the thread lists read it (CourseQuestionListRequest.Data)."""
    replies = _replies(h, t)
    last = replies[-1] if replies else t
    teachers = sum(1 for r in replies if _is_teacher(h, r["uid"]))
    name = h.state.users.get(t["uid"], {}).get("name", "")
    return {"tid": t["id"], "course_id": t["cid"], "class_id": "", "course_contents_id": str(t.get("catalog_id") or ""),
            "chapter_id": "", "topic_type": t["type"], "tag": "", "subject": t["subject"], "content": t["content"],
            "images": list(t.get("images") or []), "top": 0, "cream": 0, "disabled": "0", "is_delete": "0",
            "is_close_thread": "0", "replies": len(replies), "teacher_reply_count": teachers,
            "assistant_reply_count": 0, "hits": 0, "like_count": len(t["likes"]), "from_id": "", "from_name": "",
            "creater_identify": "", "create_time": t["create_time"], "create_uid": t["uid"], "create_name": name,
            "update_time": t["create_time"], "update_uid": "", "update_name": "", "lastpost_time": last["create_time"],
            "lastpost_uid": str(last["uid"]), "lastpost_name": h.state.users.get(last["uid"], {}).get("name", ""),
            "old_id": "", "num_name": "", "only_img": not t["content"] and bool(t.get("images")),
            "has_teacher_reply": teachers > 0, "has_assistant_reply": False, "reply_identify": "",
            "app_h5_url": "app/threads/%s" % t["id"], "is_like": user["id"] in t["likes"], "avatar": ""}


def _threads_list(h, p):
    """oblavio/get_question_threads_list?cid=&type=&my=&cream=&onlyteacher=&page=: the course's topics
    (of a type: 10 question, 20 communication, 30 discussion), the user's own with my=1, those a
    teacher answered with onlyteacher=1, none featured (no teacher features any here), newest first."""
    user, c = h.user(), h.course(p.get("cid"))
    kind = str(p.get("type") or "")
    items = [t for t in reversed(h.state.threads) if t["cid"] == c["id"] and not t["parent"]
             and (not kind or t["type"] == kind)
             and (str(p.get("my") or "") in ("", "0") or t["uid"] == user["id"])
             and str(p.get("cream") or "") in ("", "0")
             and (str(p.get("onlyteacher") or "") in ("", "0") or any(_is_teacher(h, r["uid"]) for r in _replies(h, t)))]
    chunk, page = server.page_of(items, p.get("page"), 10)
    return {"data": [_thread_row(h, user, t) for t in chunk], "page": page}


def _threads_post(h, p):
    """oblavio/threads_post (cid, type, subject, content, images, catalog_id): a new topic."""
    images = p.get("images") or []
    server.threads_post(h, {"cid": p.get("cid"), "type": p.get("type"), "subject": p.get("subject"),
                            "content": p.get("content"), "catalogId": p.get("catalog_id") or "",
                            "images": images if isinstance(images, list) else [images]})
    return server.Envelope(None, "发布成功")


def _threads_reply(h, p):
    """oblavio/threads_reply (cid, tid, content): a reply under a topic of that course."""
    t = server.find_thread(h, p.get("tid"))
    if str(t["cid"]) != str(p.get("cid")) or t["parent"]:
        raise server.ApiError("帖子不存在")
    server.threads_post(h, {"cid": p.get("cid"), "tid": t["id"], "content": p.get("content")})
    return None


def _threads_details(h, p):
    """oblavio/threads_details?cid=&tid=&page=: a topic and its replies floor by floor."""
    user = h.user()
    t = server.find_thread(h, p.get("tid"))
    row = _thread_row(h, user, t)
    chunk, page = server.page_of(_replies(h, t), p.get("page"), 10)
    threads = dict(row, topic_type=int(t["type"] or 0), is_close_thread=False,
                   teacher_reply_count=str(row["teacher_reply_count"]), assistant_reply_count="0",
                   creater_identify_name="老师" if _is_teacher(h, t["uid"]) else "学生", my_uid=user["id"],
                   show_close_thread=False, has_operate_thread=t["uid"] == user["id"], **{"from": ""})
    posts = [{"pid": r["id"], "content": r["content"], "anonymity": False, "is_ask": "0",
              "creater_identify": 2 if _is_teacher(h, r["uid"]) else 1, "like_count": len(r["likes"]),
              "create_uid": r["uid"], "create_time": r["create_time"], "is_like": user["id"] in r["likes"],
              "creater_identify_name": "老师" if _is_teacher(h, r["uid"]) else "学生",
              "create_name": h.state.users.get(r["uid"], {}).get("name", ""), "avatar": "",
              "can_delete": r["uid"] == user["id"]} for r in chunk]
    return {"threads": threads, "posts": {"data": posts, "page": page}}


def _threads_like(h, p):
    """oblavio/threads_like (cid, pid, tie, ac): likes (ac 1) or takes back the like (else) of a topic
    (tie, pid empty) of the course or of a reply (pid) under that topic."""
    user = h.user()
    t = server.find_thread(h, p.get("tie"))
    if str(t["cid"]) != str(p.get("cid")):
        raise server.ApiError("帖子不存在")
    if str(p.get("pid") or ""):
        t = server.find_thread(h, p.get("pid"))
        if str(t["parent"]) != str(p.get("tie")):
            raise server.ApiError("帖子不存在")
    if str(p.get("ac")) == "1":
        t["likes"].add(user["id"])
    else:
        t["likes"].discard(user["id"])
    return None


def _course_dialog_id(h, p):
    """oblavio/get_course_dialog_id?course_id=: the dialog with the course's teacher."""
    d = server.course_dialog_id(h, p)
    return {"dialog_id": str(d["dialog_id"]), "to_name": d["to_name"]}


# -------------------------------------------------------------------- withdrawing
def _with_draw_send_code(h, p):
    """oblavio/with_draw_send_code (cid): a code to the user's own account to withdraw from a course
    joined (debug/code shows it); a number without leading zero, as the app sends it back."""
    user, c = h.user(), h.course(p.get("cid"))
    if not _joined(user, c):
        raise server.ApiError("未加入该课程")
    h.state.codes[user["account"]] = str(100000 + secrets.randbelow(900000))
    return None


def _with_draw(h, p):
    """oblavio/with_draw (cid, code): leaves the course with the code last sent."""
    server.quit_course(h, {"course_id": p.get("cid"), "code": str(p.get("code") or "")})
    return None


# -------------------------------------------------------------------- notes
def _add_notes(h, p):
    """oblavio/add_notes (cid, catalog_id, content): a note of the user in a course."""
    note = server.notes_add(h, p)
    return {"notesId": note["id"]}


def _notes_course_list(h, p):
    """oblavio/get_notes_course_list: the courses the user has notes in, each with its notes page."""
    user = h.user()
    cids = []
    for n in h.state.notes:
        if n["uid"] == user["id"] and n["cid"] not in cids and n["cid"] in h.state.courses:
            cids.append(n["cid"])
    return [{"id": str(cid), "url": "app/notes/%s" % cid, "course_name": h.state.courses[cid]["name"]} for cid in cids]


# -------------------------------------------------------------------- exam results
def _handed_in(h, p):
    user = h.user()
    _, t = server.find_test(h, p.get("tid"))
    s = h.state.scores.get((user["id"], t["id"]))
    if s is None:
        raise server.ApiError("尚未提交")
    return user, t, s


def _view_score(h, p):
    """oblavio/view_score?tid=: the score of a test handed in (ViewScoreRequest)."""
    return server.view_score(h, p, p.get("tid"))


def _task_paper_view(h, p):
    """oblavio/get_task_paper_view?cid=&tid=: the paper handed in: each question with its key, the
    answer given and the score it got (subjective ones wait for a teacher: 0 so far)."""
    user, t, s = _handed_in(h, p)
    c, _ = server.find_test(h, t["id"])
    questions = []
    for q in t["questions"]:
        given = server.answer_list(s["answers"].get(str(q["qid"])))
        subjective = str(q["type"]) in server.SUBJECTIVE_TYPES
        options = [{"key": chr(65 + i), "value": o} for i, o in enumerate(q["options"])]
        questions.append({"id": q["qid"], "type": int(q["type"]), "question": q["question"], "level": "1",
                          "answer": server.answer_list(q["answer"]), "tips": "", "parent": 0,
                          "is_subjective": "1" if subjective else "0", "level_text": "", "type_text": "",
                          "section": t.get("section", ""), "chapter": "", "from": "", "dir": "",
                          "score": str(q["score"]), "corrector_id": 0,
                          "grade_score": "%g" % server.question_score(q, given), "memo": "",
                          "student_answer": given, "options_app": options})
    return {"questions": questions,
            "task": {"name": t["name"], "answer_hint": "1", "allow_view_score": 1, "allow_view_paper": "1",
                     "answer_review": "1", "_type": "10", "type": "10", "course_title": c["name"],
                     "student": user.get("name", ""), "dotime": s["time"], "score": "%g" % s["score"]}}


def _preview_uri(h, p):
    """oblavio/preview_uri?uri=: where a file can be viewed online: its address on this server (an
    address given in full stays as it is)."""
    h.user()
    uri = (p.get("uri") or "").strip()
    if not uri:
        raise server.ApiError("文件不存在")
    if urlparse(uri).scheme in ("http", "https"):
        return {"online_file": uri}
    host = h.headers.get("Host") or "%s:%s" % h.server.server_address[:2]
    return {"online_file": "http://%s/%s" % (host, uri.lstrip("/"))}


# -------------------------------------------------------------------- pages
def _page_html(title, body):
    return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>%s</title></head><body>%s</body></html>"
            % (html.escape(title), body))


def send_page(h):
    """GET app/notes/<cid> (the user's notes of a course, newest first) and app/threads/<tid> (a topic
    with its replies): the pages the notes screen and the thread lists open. True when it was one."""
    parts = urlparse(h.path).path.strip("/").split("/")
    if len(parts) != 3 or parts[:2] not in (["app", "notes"], ["app", "threads"]) or not parts[2].isdigit():
        return False
    status = 200
    try:
        with h.state.lock:
            user = h.user()
            if parts[1] == "notes":
                c = h.course(parts[2])
                notes = [n for n in reversed(h.state.notes) if n["uid"] == user["id"] and n["cid"] == c["id"]]
                page = _page_html(c["name"], "<h1>%s</h1>" % html.escape(c["name"]) + "".join(
                    "<div class='note'><p>%s</p><small>%s</small></div>" % (html.escape(n["content"]), n["create_time"])
                    for n in notes))
            else:
                t = server.find_thread(h, parts[2])
                page = _page_html(t["subject"], "<h1>%s</h1><p>%s</p>" % (html.escape(t["subject"]), html.escape(t["content"]))
                                  + "".join("<div class='reply'><b>%s</b><p>%s</p></div>" % (
                                      html.escape(h.state.users.get(r["uid"], {}).get("name", "")), html.escape(r["content"]))
                                            for r in _replies(h, t)))
    except server.ApiError as e:
        page, status = _page_html(e.msg, html.escape(e.msg)), e.status if e.status != 200 else 404
    h.send_html(status, page)
    return True


ROUTES = {
    "oblavio/free_course_list": _free_course_list,
    "oblavio/get_course_info": _course_info,
    "oblavio/join_learn": _join_learn,
    "oblavio/course_progress": _course_progress,
    "oblavio/get_question_threads_list": _threads_list,
    "oblavio/threads_post": _threads_post,
    "oblavio/threads_reply": _threads_reply,
    "oblavio/threads_details": _threads_details,
    "oblavio/threads_like": _threads_like,
    "oblavio/get_course_dialog_id": _course_dialog_id,
    "oblavio/with_draw_send_code": _with_draw_send_code,
    "oblavio/with_draw": _with_draw,
    "oblavio/add_notes": _add_notes,
    "oblavio/get_notes_course_list": _notes_course_list,
    "oblavio/view_score": _view_score,
    "oblavio/get_task_paper_view": _task_paper_view,
    "oblavio/preview_uri": _preview_uri,
}

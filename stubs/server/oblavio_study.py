"""The older program's study paths (oblavio/...): a course's learning page (its state, catalogue,
units and video progress, notices, results, discussion, lives) and its tests (the lists of the
测验 tab, a test's overview, its paper, saving and handing it in), answered in the shapes the
older program's models read (api/request/*Request.kt), from the same server state as the Compose
program's paths (server.py: courses with catalogue and tests, progress, saved papers, scores).
oblavio.py adds ROUTES to its own."""

import json
import time

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def _course_learn(h, p):
    """oblavio/get_course_learn?cid=: the course's state on its learning page."""
    user, c = h.user(), h.course(p.get("cid"))
    last = server.last_learned(h, user, c)
    return {"course_name": c["name"], "parent_name": c["name"], "cover_img": c.get("cover_img", ""),
            "org_name": c.get("org_name", ""), "teacher_name": c.get("uname", ""),
            "teacher_title": c.get("teacher_title", ""), "course_status": 1, "is_close_discuss": 0,
            "course_learn_mode": "1", "course_pay": 1, "can_drag_video": 1, "course_price": "0",
            "cost_price": "0", "chapter_id": last["chapterId"], "section_id": last["sectionId"],
            "subsection_id": 0, "resource_id": last["resourceId"], "pay_status": 2,
            "catalog_id": last["catalogId"], "app_courseRule_url": "", "app_h5_url": "app/course/id/%s" % c["id"],
            "is_read": 1, "profession_h5_url": "", "need_face_recognition": 2, "app_can_learn": 1,
            "can_acceleration_video": 1}


def _course_signin(h, p):
    """oblavio/course_signin: the first visit of a course signs the user in (is_sign 1 once)."""
    user, c = h.user(), h.course(p.get("cid"))
    first = (user["id"], c["id"]) not in h.state.signins
    h.state.signins.add((user["id"], c["id"]))
    return {"is_sign": 1 if first else 0}


def _catalog_list(h, p):
    """oblavio/get_catalog_list?cid=: chapters and their sections (Level1, Level2)."""
    out = server.catalog_list(h, p)
    for chapter in out:
        chapter["number"] = str(chapter["number"])
        chapter["is_pay"] = 0
        for section in chapter.get("children", []):
            section["is_pay"] = 0
            section["children"] = []
    return out


def _unit_learn(h, p):
    """oblavio/get_unit_learn?cid=&catalog_id=: the units of a chapter or section: videos (type 10)
    with their lines and the position reached (seconds), and the section's tests (type 80)."""
    user, c = h.user(), h.course(p.get("cid"))
    catalog_id = int(p.get("catalog_id") or 0)
    out = []
    for unit in server.unit_learn(h, {"cid": c["id"], "catalogId": catalog_id}):
        out.append({"id": unit["id"], "course_id": c["id"], "title": unit["title"], "content": "", "h5_url": "",
                    "uri": "", "type": str(unit["type"]), "is_task": 1, "task_id": 0, "discuss_id": 0,
                    "discuss_h5_url": "", "sort": "", "parent": str(unit["pid"]), "transcode_url": "",
                    "_level": 3, "pid": unit["pid"], "catalog_id": unit["catalog_id"], "quiz": [],
                    "video_pos": float(unit["video_pos"]), "finished": unit["finished"], "pay_status": 2,
                    "document": [],
                    "video_play_list": [{"source": v["source"], "source_name": v["source_name"], "line": str(v["line"]),
                                         "ratio": v["ratio"], "subtitle": []} for v in unit["video_play_list"]]})
    return out


def _mark_video_learn(h, p):
    """oblavio/mark_video_learn: the position reached in a video (seconds); finished once near its end."""
    return server.video_learn(h, p)


def _announce_list(h, p):
    """oblavio/course_announce_list?cid=&page=: the course's notices, read once listed."""
    user, c = h.user(), h.course(p.get("cid"))
    items = [{"id": a["id"], "title": a["title"], "content": a.get("content", ""), "course_id": str(c["id"]),
              "create_time": a.get("create_time", ""), "start_time": a.get("create_time", ""),
              "is_read": 1 if a["id"] in h.state.read_notices.get(user["id"], set()) else 0, "app_h5_url": ""}
             for a in c.get("announcements", [])]
    h.state.read_notices.setdefault(user["id"], set()).update(a["id"] for a in c.get("announcements", []))
    chunk, page = server.page_of(items, p.get("page"), 15)
    return {"data": chunk, "page": page}


def _test_state(h, user, t):
    s = h.state.scores.get((user["id"], t["id"]))
    subjective = any(str(q["type"]) in server.SUBJECTIVE_TYPES for q in t["questions"])
    return s, subjective


def _test_item(h, user, c, t):
    s, subjective = _test_state(h, user, t)
    status = "未提交" if s is None else ("待批改" if subjective else "已批改")
    return {"id": t["id"], "is_task": "1", "sort": "", "catalog_id": 0, "res_id": 0, "name": t["name"],
            "end_time": server.full_time(t["end_time"]), "start_time": server.full_time(t["start_time"]),
            "answer_hint": "", "answer_review": "", "time_limit": 0, "type": 10, "pass_score": "60",
            "allow_view_paper": 1, "allow_view_score": 1, "status": status, "parent": 0,
            "section": t.get("section", ""), "chapter_id": 0, "section_id": 0, "point_id": 0, "point_text": "",
            "section_text": t.get("section", t["name"]), "chapter_text": t.get("section", t["name"]), "upid": 0,
            "status_code": "0" if s is None else ("1" if subjective else "2"),
            "commit_time": s["time"] if s else "", "do_time": "", "score": "%g" % s["score"] if s else None,
            "expire": server.expired(t), "state": {"view": s is not None, "do": s is None, "eval": False},
            "chapter_name": t.get("section", "")}


def _test_list(h, p):
    """oblavio/test_list_request?cid=: the course's tests (TestListRequest)."""
    user, c = h.user(), h.course(p.get("cid"))
    items = [_test_item(h, user, c, t) for t in c.get("tests", [])]
    chunk, page = server.page_of(items, 1, max(len(items), 1))
    return {"data": chunk, "page": page}


def _homework_list(h, p):
    """oblavio/homework_list_request?cid=: the course's homework (HomeWorkListRequest)."""
    user, c = h.user(), h.course(p.get("cid"))
    items = []
    for t in c.get("homework", []):
        item = _test_item(h, user, c, t)
        item.update({"type": "20", "chapter_id": "0", "section_id": "0", "time_limit": "0",
                     "allow_view_paper": "1", "eval_status": "0", "order": 0})
        items.append(item)
    chunk, page = server.page_of(items, 1, max(len(items), 1))
    return {"data": chunk, "page": page}


def _exam_list(h, p):
    """oblavio/exam_list_request?cid=: the course's final exams (ExamListRequest)."""
    user, c = h.user(), h.course(p.get("cid"))
    out = []
    for t in c.get("exams", []):
        s = h.state.scores.get((user["id"], t["id"]))
        out.append({"id": t["id"], "type": "30", "chapter_id": "0", "section_id": "0", "name": t["name"],
                    "end_time": server.full_time(t["end_time"]), "time_limit": "0",
                    "start_time": server.full_time(t["start_time"]), "allow_view_paper": "1",
                    "allow_view_score": "1", "is_task": "1", "answer_hint": "", "answer_review": "",
                    "eval_status": "0", "class_ids": [], "order": 0, "chapter_name": "", "upid": 0,
                    "status_code": 2 if s else 0, "commit_time": s["time"] if s else "", "do_time": "",
                    "status": "已提交" if s else "未提交", "expire": server.expired(t), "tick": 0,
                    "state": {"view": s is not None, "do": s is None, "eval": False}})
    return out


def _task_info(h, p):
    """oblavio/get_task_paper_info?tid=: a test's overview before it is started (TaskInfoRequest)."""
    h.user()
    c, t = server.find_test(h, p.get("tid"))
    return {"id": t["id"], "type": "10", "course_id": c["id"], "chapter_id": "0", "section_id": "0", "status": "1",
            "name": t["name"], "time_limit": "0", "video_progress_limit": 0, "uid": "", "weight": "0",
            "title_rand": "0", "option_rand": 0, "answer_review": "0", "pass_score": "60", "answer_hint": "0",
            "start_time": server.full_time(t["start_time"]), "end_time": server.full_time(t["end_time"]),
            "create_time": "", "update_time": "", "old_id": "", "allow_view_paper": "1", "allow_view_score": "1",
            "eval_status": "0", "eval_count": "0", "eval_rule": "", "eval_can": False, "require_face": False,
            "is_task": "1", "course_name": c["name"], "face_verified": 1}


def _task_paper(h, p):
    """oblavio/get_task_paper?tid=: the paper's questions with the options and the answers saved."""
    paper = server.task_paper(h, p)
    c, t = server.find_test(h, p.get("tid"))
    return {"option_rand": 0, "paper": paper["paper"],
            "questions": [{"id": q["id"], "type": int(q["type"]), "question": q["question"], "level": "1", "parent": 0,
                           "is_subjective": str(q["is_subjective"]), "level_text": "", "type_text": "",
                           "section": t.get("section", ""), "chapter": "", "from": "", "dir": "", "score": q["score"],
                           "student_answer": q["student_answer"], "options_app": q["options_app"]}
                          for q in paper["questions"]]}


def _paper_save(h, p):
    """oblavio/paper_save: the answers so far (questions: a JSON list of {qid, answer})."""
    user = h.user()
    _, t = server.find_test(h, p.get("tid"))
    h.state.saved_papers[(user["id"], t["id"])] = p.get("questions", "")
    return None


def _submit_paper(h, p):
    """oblavio/submit_task_paper: hands the saved answers in; they are scored by the paper's key."""
    user = h.user()
    _, t = server.find_test(h, p.get("tid"))
    answers = server.parse_answers(h.state.saved_papers.get((user["id"], t["id"]), ""))
    score = sum(server.question_score(q, answers.get(str(q["qid"]))) for q in t["questions"])
    h.state.scores[(user["id"], t["id"])] = {"score": score, "answers": answers, "time": server.now()}
    return None


def _profession(h, p):
    """oblavio/profession: the user's micro-major courses (the schedule's first part): none here."""
    h.user()
    return {"course": [], "profession": []}


ROUTES = {
    "oblavio/profession": _profession,
    "oblavio/get_course_learn": _course_learn,
    "oblavio/course_signin": _course_signin,
    "oblavio/get_catalog_list": _catalog_list,
    "oblavio/get_unit_learn": _unit_learn,
    "oblavio/mark_video_learn": _mark_video_learn,
    "oblavio/course_announce_list": _announce_list,
    "oblavio/test_list_request": _test_list,
    "oblavio/homework_list_request": _homework_list,
    "oblavio/exam_list_request": _exam_list,
    "oblavio/get_task_paper_info": _task_info,
    "oblavio/get_task_paper": _task_paper,
    "oblavio/paper_save": _paper_save,
    "oblavio/submit_task_paper": _submit_paper,
}

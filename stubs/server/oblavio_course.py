"""The older program's paths (oblavio/...) for the home page's course lists (course, credit and free courses), joining a course, a course's progress and discussion threads, withdrawing, notes and posts, exam scores and paper views, previews, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def setup(state):
    """This part's own state beside the shared one."""


ROUTES = {
}

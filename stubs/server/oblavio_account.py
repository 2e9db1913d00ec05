"""The older program's paths (oblavio/...) for log-in by code, passwords and account binding, the user's profile fields, schools/colleges/majors, real-name certification, certificates, resumes, push settings, the version check, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def setup(state):
    """This part's own state beside the shared one."""


ROUTES = {
}

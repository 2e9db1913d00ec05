"""The older program's paths (oblavio/...) for points income and spending, exchanges and lotteries, practice (saved, collected and managed posts), orders with coupons, private letters, the internship search, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def setup(state):
    """This part's own state beside the shared one."""


ROUTES = {
}

// The service layer's framework: the bridge to the runtime and the App/Page model the applet's
// code is written against. The runtime binds ServiceJSCore (invokeHandler, publishHandler) and
// __fcjs_extension_apis (the names of the host app's APIs) before this runs.
var ServiceJSBridge = (function () {
  var callbacks = {};
  var handlers = {};
  var nextId = 1;
  return {
    invoke: function (event, params, callback) {
      var id = nextId++;
      callbacks[id] = callback;
      var sync = ServiceJSCore.invokeHandler(event, JSON.stringify(params || {}), id);
      if (sync) {
        delete callbacks[id];
        if (callback) callback(JSON.parse(String(sync)));
      }
    },
    invokeCallbackHandler: function (id, res) {
      var callback = callbacks[id];
      delete callbacks[id];
      if (callback) callback(res);
    },
    on: function (event, handler) {
      handlers[event] = handler;
    },
    subscribeHandler: function (event, params, viewId) {
      var handler = handlers[event];
      if (handler) handler(params, viewId);
    },
    publish: function (event, params, viewIds) {
      ServiceJSCore.publishHandler(event, JSON.stringify(params), JSON.stringify(viewIds || []));
    }
  };
})();

var fc = {};
(function () {
  function bind(name) {
    fc[name] = function (options) {
      options = options || {};
      var params = {};
      for (var key in options) {
        if (typeof options[key] !== 'function') params[key] = options[key];
      }
      ServiceJSBridge.invoke(name, params, function (res) {
        var ok = res && String(res.errMsg).indexOf(':ok') > 0;
        if (ok && options.success) options.success(res);
        if (!ok && options.fail) options.fail(res);
        if (options.complete) options.complete(res);
      });
    };
  }
  for (var i = 0; i < __fcjs_extension_apis.length; i++) bind(String(__fcjs_extension_apis[i]));
})();

var __pages = {};
var __app = null;

function App(options) {
  __app = options;
}

function getApp() {
  return __app;
}

function Page(route, options) {
  __pages[route] = options;
}

var __shown = {};

ServiceJSBridge.on('onAppRoute', function (params, viewId) {
  var shown = __shown[viewId];
  if (params.openType === 'navigateBack' && shown) {
    if (shown.onShow) shown.onShow();
    return;
  }
  var options = __pages[params.path];
  if (!options) {
    fc.log && fc.log({ message: 'page not found: ' + params.path });
    return;
  }
  var page = {
    route: params.path,
    data: JSON.parse(JSON.stringify(options.data || {})),
    setData: function (data) {
      for (var key in data) this.data[key] = data[key];
      ServiceJSBridge.publish('appDataChange', { data: data }, [viewId]);
    }
  };
  for (var key in options) {
    if (key !== 'data') page[key] = options[key];
  }
  __shown[viewId] = page;
  if (params.openType === 'appLaunch' && __app && __app.onLaunch) __app.onLaunch(params);
  if (page.onLoad) page.onLoad(params.query || {});
});

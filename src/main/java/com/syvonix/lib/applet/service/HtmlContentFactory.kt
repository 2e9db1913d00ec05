package com.syvonix.lib.applet.service

/**
 * The service page ServiceWebViewEngine writes as service.html. Its window.injectHtml(target,
 * {content}, callbackId) adds the given script tags to target one after another and, once the
 * last has run, reports "injectHtmlCallback" with the callbackId through ServiceJSCore. It returns
 * the callbackId, so the engine waits for that report.
 */
internal fun HtmlContentFactory(): String = """<!DOCTYPE html>
<html><head><meta charset="utf-8">
<script>
window.injectHtml = function (target, params, callbackId) {
  var box = document.createElement('div');
  box.innerHTML = (params && params.content) || '';
  var tags = Array.prototype.slice.call(box.getElementsByTagName('script'));
  var next = function () {
    var tag = tags.shift();
    if (!tag) {
      ServiceJSCore.invokeHandler('injectHtmlCallback', JSON.stringify({callbackId: callbackId}), 0);
      return;
    }
    var s = document.createElement('script');
    for (var i = 0; i < tag.attributes.length; i++) s.setAttribute(tag.attributes[i].name, tag.attributes[i].value);
    if (tag.src) { s.onload = s.onerror = next; target.appendChild(s); } else { s.text = tag.text; target.appendChild(s); next(); }
  };
  next();
  return callbackId;
};
</script>
</head><body></body></html>
"""

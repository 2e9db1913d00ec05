package com.syvonix.lib.applet.canvas.base.context

/** A canvas's drawing state as values: what save() and restore() keep and the paints are made from. */
interface IPaintState {
    var fillStyle: PaintStyle
    var strokeStyle: PaintStyle
    var font: PaintState.Font
    var globalAlpha: Float
    var compositeOperation: String
    var lineCap: String
    var lineDash: PaintState.LineDash?
    var lineJoin: String
    var lineWidth: Float
    var miterLimit: Float
    var shadowBlur: Float
    var shadowColor: Int
    var shadowOffsetX: Float
    var shadowOffsetY: Float
    var textAlign: String
    var textBaseline: String
}

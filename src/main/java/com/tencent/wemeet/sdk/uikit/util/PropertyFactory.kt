/*
 * Connects XML styled attributes to view properties. bindProperty records a StyleableBinding in a
 * Styleable and returns a delegate for the property. Later, bindAttributes reads the view's
 * AttributeSet and handles each recorded binding whose attribute is present. It converts the value
 * by the binding's class and StyleableType and writes it into the property. Properties must
 * therefore be bound before bindAttributes runs, or their attributes are never applied.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.StyleableRes

/**
 * 一个属性工厂，用来生成可观察的属性
 */
object PropertyFactory {
    /**
     * 绑定一个属性到一个样式
     */
    @Suppress("UNCHECKED_CAST")
    fun <V> bindProperty(styleable: Styleable, @StyleableRes index: Int, prop: ValueProperty<V>, typeClass: Class<V>, type: StyleableType): ObservableDelegate<Any, V> {
        // The cast lets bindings of different value types share one list; the stored typeClass
        // later picks the matching TypedArray getter.
        styleable.addBinding(StyleableBinding(index, prop as ValueProperty<Any>, typeClass, type))
        return DelegateFactory.create(prop)
    }

    fun bindAttributes(context: Context, styleable: Styleable, attributeSet: AttributeSet?, defStyleAttr: Int, styleableRes: IntArray) {
        // With no attribute set, such as a view created in code, nothing is read and every
        // property keeps its current value.
        if (attributeSet == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attributeSet, styleableRes, defStyleAttr, 0)

        for (binding in styleable.styleableBindings) {
            // Attributes absent from both the XML and the style are skipped, so their properties
            // keep their defaults instead of receiving the zero fallbacks used below.
            if (typedArray.hasValue(binding.index)) {
                applyBinding(binding, typedArray)
            }
        }

        typedArray.recycle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyBinding(binding: StyleableBinding, typedArray: TypedArray) {
        val index = binding.index
        val type = binding.type
        val prop = binding.prop
        val typeClass = binding.typeClass

        val value = when {
            // Boxed classes are compared here, so an Int binding must pass the object type that
            // Int::class.javaObjectType gives. For example, an Int binding of type DIMEN reads its
            // size converted to whole pixels.
            typeClass == Int::class.javaObjectType -> when (type) {
                StyleableType.COLOR -> typedArray.getColor(index, 0)
                StyleableType.DIMEN -> typedArray.getDimensionPixelSize(index, 0)
                StyleableType.INTEGER -> typedArray.getInt(index, 0)
                StyleableType.REF -> typedArray.getResourceId(index, 0)
                else -> throw StyleableBindingException("cannot handle int type $type when binding $binding")
            }

            // String and CharSequence bindings ignore the type, and getString can return null.
            typeClass == String::class.java || typeClass == CharSequence::class.java -> typedArray.getString(index)

            typeClass == Float::class.javaObjectType -> when (type) {
                StyleableType.DIMEN -> typedArray.getDimension(index, 0f)
                StyleableType.FLOAT -> typedArray.getFloat(index, 0f)
                else -> throw StyleableBindingException("cannot handle float type $type when binding $binding")
            }

            // Boolean bindings also ignore the type.
            typeClass == Boolean ::class.javaObjectType -> typedArray.getBoolean(index, false)

            else -> throw StyleableBindingException("cannot handle type ${binding.typeClass} when binding $binding")
        }

        // A null value, which only getString can produce, returns without touching the property.
        prop.value = value ?: return
    }
}

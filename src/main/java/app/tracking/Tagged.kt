/*
 * Gives an object a log tag built from a prefix, its getName result and its class's simple name.
 */
package app.tracking

interface Tagged {

    fun getTag(): String

    fun getName(): String

    object TagHelper {

        fun buildTag(name: Tagged) =
            "AUW:${name.getName()}:${name::class.java.simpleName}".asTag()

        fun defaultName(user: Tagged) = ""

    }
}

/*
 * Supplies the reflection objects that the Kotlin runtime asks a reflection factory for. Class and
 * package lookups are wrapped in new ClassReference and PackageReference objects. Function and
 * property references are returned as they are, because those reference classes already implement
 * the matching K-interfaces. getFunctionName builds a readable type name for a lambda from its
 * first generic interface, and getLambdaName delegates to it. Every method is open, so a subclass
 * can return richer reflection objects.
 */
package unnamed

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PackageReference
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KMutableProperty2
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlin.reflect.KProperty2

open class ReflectionFactoryImpl {
    private val KOTLIN_JVM_FUNCTIONS = "kotlin.jvm.functions."

    open fun function(f: FunctionReference?): KFunction<*>? {
        return f
    }

    open fun kotlinClass(c: Class<*>): KClass<*> {
        return ClassReference(c)
    }

    open fun declarationContainer(c: Class<*>, moduleName: String): KDeclarationContainer {
        return PackageReference(c, moduleName)
    }

    open fun mutableProperty0(p: MutablePropertyReference0?): KMutableProperty0<*>? {
        return p
    }

    open fun mutableProperty1(p: MutablePropertyReference1?): KMutableProperty1<*, *>? {
        return p
    }

    open fun mutableProperty2(p: MutablePropertyReference2?): KMutableProperty2<*, *, *>? {
        return p
    }

    open fun property0(p: PropertyReference0?): KProperty0<*>? {
        return p
    }

    open fun property1(p: PropertyReference1?): KProperty1<*, *>? {
        return p
    }

    open fun property2(p: PropertyReference2?): KProperty2<*, *, *>? {
        return p
    }

    open fun getFunctionName(lambda: FunctionBase<*>): String {
        // genericInterfaces[0] is the lambda class's first declared interface. For example,
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> loses its prefix and
        // becomes Function1<java.lang.String, kotlin.Unit>; names without that prefix pass through
        // unchanged.
        var functionName = lambda.javaClass.genericInterfaces[0].toString()
        if (functionName.startsWith(KOTLIN_JVM_FUNCTIONS)) {
            functionName = functionName.substring(KOTLIN_JVM_FUNCTIONS.length)
        }
        return functionName
    }

    open fun getLambdaName(lambda: Lambda<*>): String {
        return getFunctionName(lambda)
    }
}

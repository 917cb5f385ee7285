/*
 * Builds route strings from a base name: required args become path segments and optional args
 * become query parameters. buildFullRoute writes placeholders, while buildRouteWithArgs writes
 * real values. For example, the name "game" with required ["id"] and optional ["tab"] gives
 * "game/{id}?tab={tab}".
 */
package com.welbezo.fanapp.navigation

class RouteBuilder(private val routeName: String) {

    private fun <T> buildRoute(
        requiredArgs: List<T>,
        optionalArgs: List<T>,
        getName: (T) -> String,
        getValue: (T) -> String,
    ): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(routeName)

        requiredArgs.forEach { arg ->
            stringBuilder.append("/${getValue(arg)}")
        }

        optionalArgs.forEach { arg ->
            val prefix = if (arg == optionalArgs.first()) "?" else "&"
            stringBuilder.append("${prefix}${getName(arg)}=${getValue(arg)}")
        }

        return stringBuilder.toString()
    }

    fun buildFullRoute(requiredArgs: Array<String>, optionalArgs: Array<String>): String {
        return buildRoute(
            requiredArgs.toList(),
            optionalArgs.toList(),
            getName = { it },
        ) { "{$it}" }
    }

    fun buildRouteWithArgs(args: Array<NavData.Arg> = arrayOf()): String {
        // groupBy keeps the original order of the args within each group.
        val argsByRequired = args.groupBy { it.isRequired }
        val requiredArgs = argsByRequired[true].orEmpty()
        val optionalArgs = argsByRequired[false].orEmpty()

        return buildRoute(
            requiredArgs,
            optionalArgs,
            getName = { it.name },
        ) { it.value }
    }
}

/*
 * Top-level set helpers in kotlin.collections that forward to SetsKt__SetsKt, SetsKt__SetsJVMKt or
 * SetsKt___SetsKt. Each one casts the result back to its generic type. These casts are unchecked,
 * because of type erasure.
 */
package kotlin.collections

import java.util.TreeSet

// Each function forwards to the part class that holds its implementation.

public fun <T> build(builder: Set<T>): Set<T> { return SetsKt__SetsJVMKt.build(builder) as Set<T> }

/**
 * Starts a builder set; fill it, then pass it to build to get the finished read-only Set.
 */
public fun <T> createSetBuilder(): Set<T> { return SetsKt__SetsJVMKt.createSetBuilder() as Set<T> }

public inline fun <T> createSetBuilder(capacity: Int): Set<T> { return SetsKt__SetsJVMKt.createSetBuilder(capacity) as Set<T> }

public inline infix operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> { return SetsKt___SetsKt.minus(this, elements) as Set<T> }

public inline fun <T> emptySet(): Set<T> { return SetsKt__SetsKt.emptySet() as Set<T> }

public inline fun <T> mutableSetOf(vararg elements: T): MutableSet<T> { return SetsKt__SetsKt.mutableSetOf(*elements) as MutableSet<T> }

public inline operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> { return SetsKt___SetsKt.plus(this, elements) as Set<T> }

public fun <T> setOf(element: T): Set<T> { return SetsKt__SetsJVMKt.setOf(element) as Set<T> }

/**
 * Returns a TreeSet in natural order, so sortedSetOf(3, 1, 2) iterates 1, 2, 3.
 */
public fun <T> sortedSetOf(vararg elements: T): TreeSet<T> { return SetsKt__SetsJVMKt.sortedSetOf(*elements) as TreeSet<T> }

/**
 * Returns a new set without element and leaves the receiver unchanged.
 */
public infix fun <T> Set<T>.minus(element: T): Set<T> { return SetsKt___SetsKt.minus(this, element) as Set<T> }

public infix fun <T> Set<T>.plus(element: T): Set<T> { return SetsKt___SetsKt.plus(this, element) as Set<T> }

/**
 * Duplicates collapse, so setOf(1, 1, 2) has size 2.
 */
public fun <T> setOf(vararg elements: T): Set<T> { return SetsKt__SetsKt.setOf(*elements) as Set<T> }

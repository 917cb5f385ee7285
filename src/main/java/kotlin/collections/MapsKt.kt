/*
 * Top-level map helpers in kotlin.collections that forward to MapsKt__MapsKt, MapsKt__MapsJVMKt or
 * MapsKt___MapsKt. Most of them cast the result back to the declared generic type. These casts are
 * unchecked, because generic types are erased at run time. The putAll overloads return Unit and
 * mapCapacity returns Int, so those cast nothing.
 */
package kotlin.collections

import java.util.HashMap
import java.util.SortedMap

// Each function forwards to the part class that holds its implementation.

public fun <K, V> asSequence(map: Map<K, V>): Sequence<Map.Entry<K, V>> { return MapsKt___MapsKt.asSequence(map) as Sequence<Map.Entry<K, V>> }

/**
 * Pass a map made by createMapBuilder here to finish it; the builder is created first, filled,
 * then handed to build.
 */
public fun <K, V> build(map: Map<K, V>): Map<K, V> { return MapsKt__MapsJVMKt.build(map) as Map<K, V> }

public fun <K, V> createMapBuilder(): Map<K, V> { return MapsKt__MapsJVMKt.createMapBuilder() as Map<K, V> }

public inline fun <K, V> emptyMap(): Map<K, V> { return MapsKt__MapsKt.emptyMap() as Map<K, V> }

public inline fun <K, V> getValue(map: Map<K, V>, key: K): V { return MapsKt__MapsKt.getValue(map, key) as V }

public inline fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> { return MapsKt__MapsKt.hashMapOf(*pairs) as HashMap<K, V> }

/**
 * Returns the Int straight through: a hash map capacity sized for expectedSize entries.
 */
public fun mapCapacity(expectedSize: Int): Int { return MapsKt__MapsJVMKt.mapCapacity(expectedSize) }

public fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> { return MapsKt__MapsJVMKt.mapOf(pair) as Map<K, V> }

public inline fun <K, V> mutableMapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> { return MapsKt__MapsKt.mutableMapOf(*pairs) as MutableMap<K, V> }

/**
 * For a key present in both maps, the value from map replaces the receiver's value.
 */
public inline operator fun <K, V> Map<out K, V>.plus(map: Map<out K, V>): Map<K, V> { return MapsKt__MapsKt.plus(this, map) as Map<K, V> }

/**
 * Adds pairs in iteration order, so for a repeated key the last pair's value stays.
 */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>): Unit { MapsKt__MapsKt.putAll(this, pairs) }

public fun <K, V> Map<out K, V>.toList(): List<Pair<K, V>> { return MapsKt___MapsKt.toList(this) as List<Pair<K, V>> }

public inline fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> { return MapsKt__MapsKt.toMap(this) as Map<K, V> }

public inline fun <K, V> Map<out K, V>.toMutableMap(): MutableMap<K, V> { return MapsKt__MapsKt.toMutableMap(this) as MutableMap<K, V> }

public fun <K : Comparable<K>, V> Map<out K, V>.toSortedMap(): SortedMap<K, V> { return MapsKt__MapsJVMKt.toSortedMap(this) as SortedMap<K, V> }

/**
 * Same as createMapBuilder with no argument, but with an initial capacity; finish the result with
 * build too.
 */
public fun <K, V> createMapBuilder(capacity: Int): Map<K, V> { return MapsKt__MapsJVMKt.createMapBuilder(capacity) as Map<K, V> }

/**
 * For duplicate keys the later pair wins, so mapOf("a" to 1, "a" to 2) maps "a" to 2.
 */
public fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> { return MapsKt__MapsKt.mapOf(*pairs) as Map<K, V> }

/**
 * Returns a new map and leaves the receiver unchanged; a pair with an existing key replaces that
 * key's value.
 */
public operator fun <K, V> Map<out K, V>.plus(pair: Pair<K, V>): Map<K, V> { return MapsKt__MapsKt.plus(this, pair) as Map<K, V> }

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Sequence<Pair<K, V>>): Unit { MapsKt__MapsKt.putAll(this, pairs) }

/**
 * Fills and returns the caller's destination itself, so passing a LinkedHashMap returns that same
 * LinkedHashMap, typed as M.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M { return MapsKt__MapsKt.toMap(this, destination) as M }

public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>): Unit { MapsKt__MapsKt.putAll(this, pairs) }

/**
 * Copies the receiver into a new read-only map rather than returning the receiver itself.
 */
public fun <K, V> Map<out K, V>.toMap(): Map<K, V> { return MapsKt__MapsKt.toMap(this) as Map<K, V> }

public fun <K, V> Sequence<Pair<K, V>>.toMap(): Map<K, V> { return MapsKt__MapsKt.toMap(this) as Map<K, V> }

/**
 * Follows the same last-pair-wins rule for repeated keys as the Iterable and Sequence versions.
 */
public fun <K, V> Array<out Pair<K, V>>.toMap(): Map<K, V> { return MapsKt__MapsKt.toMap(this) as Map<K, V> }

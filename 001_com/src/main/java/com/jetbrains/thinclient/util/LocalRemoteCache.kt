/*
 * combines a typed local cache with a byte-level remote cache behind one ManagedCache interface.
 * writes and removals go to both, local first, and reads try local before falling back to decoded
 * remote bytes. at construction a coroutine streams every remote entry into the local cache, so
 * local gradually mirrors remote. keys and values cross to the remote side through the given
 * DataExternalizers.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * a key-value storage enhanced with caching mechanism.
 *
 * this storage assumes size of stored keys is always relatively small
 * and not large enough to cause significant overhead when loading everything in memory.
 */
internal class LocalRemoteCache<K, V>(
    private val localCache: ManagedCache<K, V>,
    private val remoteCache: ManagedCache<ByteArray, ByteArray>,
    private val keySerializer: DataExternalizer<K>,
    private val valueSerializer: DataExternalizer<V>,
    coroutineScope: CoroutineScope,
): ManagedCache<K, V> {
    init {
        // loading of cache in background; entries already present locally are kept
        coroutineScope.launch {
            remoteCache.entries().collect {
                val (remoteKeyBytes, remoteValueBytes) = it
                val remoteKey = keyFromBytes(remoteKeyBytes)
                val remoteValue = valueFromBytes(remoteValueBytes)
                if (localCache.get(remoteKey) == null) localCache.put(remoteKey, remoteValue)
            }
        }
    }

    /**
     * only local entries are listed, so remote keys not yet copied by the init coroutine are
     * absent.
     */
    override suspend fun entries(): Flow<Pair<K, V>> {
        return localCache.entries()
    }

    /**
     * local is written first, so if the remote put throws, the local cache still holds the new
     * value.
     */
    override suspend fun put(key: K, value: V) {
        localCache.put(key, value)
        remoteCache.put(toBytes(key), valueToBytes(value))
    }

    override suspend fun get(key: K): V? {
        val local = localCache.get(key)
        if (local != null) return local
        // a remote hit is decoded but not stored locally, so each later miss goes to remote again.
        val remote = remoteCache.get(toBytes(key)) ?: return null
        return valueFromBytes(remote)
    }


    override suspend fun remove(key: K) {
        localCache.remove(key)
        remoteCache.remove(toBytes(key))
    }

    private fun toBytes(data: K): ByteArray = getBytes(data, keySerializer)

    fun keyFromBytes(bytes: ByteArray): K {
        val adapter = DataInputStream(ByteArrayInputStream(bytes))
        return keySerializer.read(adapter)
    }

    fun valueFromBytes(bytes: ByteArray): V {
        val adapter = DataInputStream(ByteArrayInputStream(bytes))
        return valueSerializer.read(adapter)
    }

    private fun valueToBytes(value: V): ByteArray = getBytes(value, valueSerializer)

    /**
     * the serialized key bytes act as the remote lookup key, so equal keys must always serialize
     * to identical bytes.
     */
    private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val dataOutput = DataOutputStream(outputStream)
        serializer.save(dataOutput, data)
        val result = outputStream.toByteArray()
        return result
    }
}

// Stand-in for the host's kernel rebase parts: middleware, instruction encoding and the remote kernel connection.
package fleet.kernel.rebase

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation

class KernelRpcSerialization

class InstructionSet

class InstructionEncoder(val instructionSet: InstructionSet)

fun InstructionSet.encoder(): InstructionEncoder = InstructionEncoder(this)

interface KernelMiddleware

class FollowerKernelMiddleware(val serialization: KernelRpcSerialization, val encoder: InstructionEncoder) : KernelMiddleware

interface RemoteKernel

/** Follows the remote kernel until cancelled; the stand-in has none to follow. */
suspend fun remoteKernelConnection(kernelInitialized: CompletableDeferred<Unit>, remoteKernel: RemoteKernel,
                                   serialization: KernelRpcSerialization, instructionSet: InstructionSet): Unit = awaitCancellation()

/** The database's client clock; the stand-in keeps none. */
@Suppress("UnusedReceiverParameter")
fun com.jetbrains.rhizomedb.DbContext.getClientClock(): fleet.kernel.ClientClock? = null

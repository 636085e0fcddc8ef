package com.jetbrains.certificate.codec;

// The owner of encoded certificate data, and the signature verifier made for an algorithm.
public interface Codec {
}

package com.jetbrains.codec;

// A licence server answer that refuses the request.
public class Guard extends Exception {
}

package com.garnetec.install.tracker;

public final class EmptyHolder {
}

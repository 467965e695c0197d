// Stands in for WhisperLink core's configuration of a group of hosted services, written from its
// callers in this tree: the services, the group's name (e) and the size of the thread pool that
// serves their connections (f).
package com.amazon.whisperlink.services;

import java.util.List;

public final class h_2 {
    public final List services;
    public String e = "Services";
    public int f = 4;

    public h_2(List services) {
        this.services = services;
    }
}

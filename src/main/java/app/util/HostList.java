/*
 * Keeps its own copy of the given hosts, so later changes to the caller's list don't reach it.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

/** HTTP API hosts. */
public final class HostList {
  @SuppressWarnings("unchecked")
  public HostList(List hosts) {
    this.hosts = new ArrayList();
    this.hosts.addAll(hosts);
  }

  final List hosts;
}

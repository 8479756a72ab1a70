/*
 * Holds a user-metadata object so it can be captured by the rollout registration lambda.
 */
package app.crashreport;

import e6.m_2;

public final class RolloutsMetadataHolder {
  private final m_2 userMetadata;

  public RolloutsMetadataHolder(m_2 userMetadata) {
    td.l_2.f(userMetadata, "userMetadata");
    this.userMetadata = userMetadata;
  }
}

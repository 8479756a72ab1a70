/*
 * Registers rollout handling for a user-metadata object. A null object only logs a message.
 * Otherwise the object is wrapped in a RolloutsMetadataHolder, and a lambda calling applyRollouts
 * with it is passed to nativeComponentProvider.
 */
package app.crashreport;

import app.crashreport.g_2;

import androidx.appcompat.app.f0_2;

import e6.m_2;

import u6.b_2;

public class RolloutsRegistrar {

  private final u6.a_2 nativeComponentProvider;

  public RolloutsRegistrar(u6.a_2 nativeComponentProvider) {
    this.nativeComponentProvider = nativeComponentProvider;
  }

  public void registerUserMetadata(m_2 userMetadata) {
    if (userMetadata == null) {
      g_2.f().k("Didn't successfully register with UserMetadata for rollouts listener");
    } else {
      final RolloutsMetadataHolder holder = new RolloutsMetadataHolder(userMetadata);
      nativeComponentProvider.a(provider -> applyRollouts(holder, provider));
    }
  }

  private static void applyRollouts(RolloutsMetadataHolder holder, b_2 provider) {
    f0_2.a(provider.get());
    throw null;
  }
}

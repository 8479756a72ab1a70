/*
 * Stores a Trakt OAuth token pair with its expiry and creation values, copies them from
 * trakt-java's AccessToken, and round-trips through JSON with Gson. Lombok @Data generates the
 * getters and setters that fromAccessToken and TraktManager use.
 */
package com.allenix.showtracker2.traktapi;

import androidx.annotation.Keep;

import com.uwetrottmann.trakt5.entities.AccessToken;

import com.google.gson.Gson;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Keep
public class TraktAccessToken {
	private String accessToken;
	private String refreshToken;
	private Integer expiresIn;
	private Integer createdAt;

	public static TraktAccessToken fromAccessToken(AccessToken accessToken) {
		TraktAccessToken result = new TraktAccessToken();
		result.setAccessToken(accessToken.access_token);
		result.setRefreshToken(accessToken.refresh_token);
		result.setCreatedAt(accessToken.created_at);
		result.setExpiresIn(accessToken.expires_in);
		return result;
	}

	/**
	 * Gson uses the field names as JSON keys, so renaming a field stops older JSON from filling
	 * it.
	 */
	public static TraktAccessToken fromJson(String json) {
		return new Gson().fromJson(json, TraktAccessToken.class);
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}

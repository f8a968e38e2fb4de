/* Stand-in for AgentWeb (com.just.agentweb): WebViewClient, the base the app's page client extends. */
package com.just.agentweb;

/**
 * The page client that AgentWeb's builder takes: a plain WebView client.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}

/* Stand-in for AgentWeb (com.just.agentweb): WebChromeClient, the base the app's chrome client extends. */
package com.just.agentweb;

/**
 * The chrome client that AgentWeb's builder takes: a plain WebView chrome client.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

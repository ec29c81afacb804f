// Stand-in for the host browser kernel's web view holder type, which no registry serves: the view that holds a kernel web view.
package browser;

public interface WebViewHolder {
}

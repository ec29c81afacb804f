/*
 * Serializable holder of five public values, set by the full constructor or directly; only token
 * has a setter.
 */
package app.purchase;

public class Endpoint implements java.io.Serializable {
	public String name;
	public String address;
	public int port;
	public String protocol, token;

	public Endpoint()
	{
	}

	/**
	 * Takes token before protocol, the reverse of their declaration order.
	 */
	public Endpoint(String name, String address, int port, String token, String protocol)
	{
		this.name = name;
		this.address = address;
		this.port = port;
		this.protocol = protocol;
		this.token = token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}
}

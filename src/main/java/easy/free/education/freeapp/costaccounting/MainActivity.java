/*
 * Shows a one-column list of menu titles and opens Webview_Activity for the tapped row, passing
 * its title and path as the "header" and "file_path" extras. When connected, onCreate fetches a
 * JSON array over the network with Volley and parses it on a worker thread. When offline, or when
 * that request fails, the same array format is read from the bundled menus.json asset. Both
 * loaders rebuild the shared titles and urls lists, which stay index-aligned because a row's
 * adapter position reads from both. A tap may first show the static interstitial held by
 * InterstitialLoader, and the page then opens from the ad callbacks.
 */
package easy.free.education.freeapp.costaccounting;

import com.android.volley.toolbox.StringRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import app.ads.BannerAdManager;
import app.ads.InterstitialLoader;
import config.AdConfig;
import dialog.AdLoadingDialog;
import network.NetworkChecker;

public class MainActivity extends Activity {
	RecyclerView recyclerView;
	MenuAdapter adapter;
	ProgressDialog progressDialog;

	ArrayList<String> titles, urls;
	AdConfig adConfig;
	AdLoadingDialog adLoadingDialog;
	InterstitialLoader adManager;
	BannerAdManager bannerAdLoader;
	FrameLayout adBannerContainer;
	Handler handler;
	boolean showAd;
	Intent webIntent;

	/**
	 * Sizes the buffer from available() and fills it with a single read() call, then decodes the
	 * bytes with the platform default charset.
	 */
	public static String readAsset(String fileName, Context context) throws IOException {
		InputStream input = context.getAssets().open(fileName);
		byte[] buffer = new byte[input.available()];
		input.read(buffer);
		input.close();
		return new String(buffer);
	}

	/**
	 * The lists are created here, so the adapter and click handler see non-null lists before any
	 * loader runs; the no-argument Handler binds to the main looper, where activities are
	 * constructed.
	 */
	public MainActivity() {
		JsonHelper.getInstance();
		handler = new Handler();
		titles = new ArrayList<>();
		urls = new ArrayList<>();
		showAd = false;
	}

	private void initViews() {
		recyclerView = findViewById(R.id.recyclerview);

		getResources().getStringArray(R.array.array_items);
	}

	/**
	 * Binds only titles, and updateItems replaces its list wholesale; the click handler reads the
	 * activity's titles and urls fields by the same position.
	 */
	public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
		private Context context;
		private ArrayList<String> items = new ArrayList<String>();

		public MenuAdapter(Context context, ArrayList<String> items) {
			this.context = context;
			this.items = items;
		}

		public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			TextView title;

			public MenuViewHolder(View view) {
				super(view);

				title = view.findViewById(R.id.img1);
				title.setOnClickListener(new View.OnClickListener() {
					@Override
					@SuppressLint("WrongConstant")
					public void onClick(View v) {

						// Flag 3 equal to 0 allows an ad on this tap, and any other value opens
						// the page without one.
						if (adConfig.getFlag(3) == 0) {
							showAd = true;
						} else {
							showAd = false;
						}

						// 0 means an interstitial may be shown before opening the page
						int adenabled = 0;
						// When isDisabled returns true, adenabled keeps 0, so showAd alone
						// decides; otherwise a nonzero flag 2 skips the interstitial.
						if (!adConfig.isDisabled(getApplicationContext())) {
							adenabled = adConfig.getFlag(2);
						}

						webIntent = new Intent(v.getContext(), Webview_Activity.class);
						webIntent.putExtra("header", titles.get(getAdapterPosition()));
						webIntent.putExtra("file_path", urls.get(getAdapterPosition()));
						// NEW_TASK is needed because the page is started from the adapter's
						// context, which onCreate sets to the application context rather than an
						// Activity.
						webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							// Example: flag 3 = 0 and flag 2 = 0 with a ready ad shows the loading
							// dialog and defers the page to ShowAdTask; flag 2 = 1 takes the else
							// branch and opens the page at once.
							if (showAd && adenabled == 0) {
								if (InterstitialLoader.interstitialAd != null && InterstitialLoader.adReady) {
									adLoadingDialog.show();
									new ShowAdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


								} else {
									context.startActivity(webIntent);
								}

							} else {

								// This path shows no ad but reloads one for a later tap; the load
								// is skipped while adUnitId equals "ABC".
								if (adConfig.isAdEnabled(getApplicationContext())) {
									adManager.refreshAdUnitId(getApplicationContext());
									if (!InterstitialLoader.adUnitId.equals("ABC")) {
										adManager.loadAd(getApplicationContext());
									}

								}

								context.startActivity(webIntent);
							}
						} catch (Exception e) {


								// An exception in the ad steps falls back to opening the page, so
								// the tap still navigates.
								context.startActivity(webIntent);


						}


					}
				});
			}

			@Override
			public void onClick(View v) {


			}
		}

		@Override
		public void onBindViewHolder(MenuViewHolder holder, int position) {
			holder.title.setText(items.get(position));

		}

		@Override
		public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rowView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.row_layout, parent, false);

			return new MenuViewHolder(rowView);
		}

		/**
		 * Keeps the given list reference itself rather than a copy and redraws every row.
		 */
		public void updateItems(ArrayList<String> menuitems) {
			items = menuitems;
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	@Override
	public void onBackPressed() {

		// super finishes this screen, and Launcher_Activity is then started in its place.
		super.onBackPressed();
		Intent intent = new Intent(this, Launcher_Activity.class);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		// A pending interstitial show must not run once this screen is gone.
		handler.removeCallbacksAndMessages(null);
		adLoadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		adBannerContainer = findViewById(R.id.Admob_Banner);
		adConfig = new AdConfig();
		adLoadingDialog = new AdLoadingDialog(MainActivity.this);
		bannerAdLoader = new BannerAdManager(getApplicationContext(), MainActivity.this);
		bannerAdLoader.loadBanner(MainActivity.this, adBannerContainer);
		adManager = new InterstitialLoader();

		// Runs before any row can be tapped, so getFlag and isDisabled in the click handler read
		// the initialized config.
		adConfig.initialize(getApplicationContext());

		initViews();

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
		// Starts on the constructor's empty titles list; loaders assign new lists later, so only
		// updateItems makes them visible.
		adapter = new MenuAdapter(getApplicationContext(), titles);
		recyclerView.setAdapter(adapter);


		// The HONEYCOMB checks pick the thread pool executor where it exists, otherwise the
		// default execute().
		if (NetworkChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext())) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new FetchOnlineMenusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new FetchOnlineMenusTask().execute();
			}

		} else {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new LoadMenusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new LoadMenusTask().execute();
			}
		}

	}

	/**
	 * doInBackground only posts a Runnable to the main-thread handler with a one-second delay, so
	 * the ad is shown on the main thread, and onDestroy can cancel it.
	 */
	class ShowAdTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InterstitialAd ad = InterstitialLoader.interstitialAd;
					if (ad != null) {
						// To play the ad
						ad.show(MainActivity.this);
						if (adLoadingDialog != null) {
							adLoadingDialog.dismiss();
						}
						// To handle events for the ad
						InterstitialLoader.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {     //when ad is dismissed

								// Clears the ready state and loads a fresh interstitial before
								// opening the saved webIntent.
								showAd = false;
								InterstitialLoader.adReady = false;
								adManager.refreshAdUnitId(getApplicationContext());
								adManager.loadAd(getApplicationContext());

								if (webIntent != null) {
									startActivity(webIntent);
								}

								super.onAdDismissedFullScreenContent();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								InterstitialLoader.adReady = false;
								if (webIntent != null) {
									startActivity(webIntent);
								}
								super.onAdFailedToShowFullScreenContent(adError);
							}

							@Override
							public void onAdImpression() {

                                // Impressions are recorded through adConfig only while testMode is
                                // set.
                                if (InterstitialLoader.testMode) {
                                    adConfig.recordImpression(getApplicationContext());
                                }

								super.onAdImpression();
							}

							@Override
							public void onAdShowedFullScreenContent() {
								super.onAdShowedFullScreenContent();
							}
						});

					} else {
						// No ad at run time: close the dialog and open the page directly.
						if (adLoadingDialog != null) {
							adLoadingDialog.dismiss();
						}

						if (webIntent != null) {
							startActivity(webIntent);
						}
					}

				}
			}, 1000);


			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}


	/**
	 * Queues a Volley GET and returns "" at once; the body later reaches parseMenuJson on the main
	 * thread, while any error falls back to the bundled asset.
	 */
	public String fetchOnlineMenus() {
		String url = "https://app-content.example/education/cost/online_menus.json";

		StringRequest request = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				parseMenuJson(response);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				new LoadMenusTask().execute();


			}
		});

		Volley.newRequestQueue(MainActivity.this).add(request);

		return "";
	}

	/**
	 * doInBackground only queues the request, and Volley does the network work and calls the
	 * listeners itself.
	 */
	public class FetchOnlineMenusTask extends AsyncTask<Void, String, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			try {

				fetchOnlineMenus();

			} catch (Exception e) {
				Log.v("Exception :", e.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}

	public void parseMenuJson(String jsonData) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new ParseMenusTask(jsonData).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new ParseMenusTask(jsonData).execute();
		}

	}

	public class ParseMenusTask extends AsyncTask<Void, String, Void> {


		String jsonData;

		ParseMenusTask(String jsonData) {
			this.jsonData = jsonData;
		}

		@Override
		protected void onPreExecute() {
			// Fresh lists are made on the main thread here, filled in doInBackground, and handed
			// to the adapter in onPostExecute.
			progressDialog = ProgressDialog.show(MainActivity.this, "Updating", "Please wait....");
			titles = new ArrayList<>();
			urls = new ArrayList<>();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				JSONArray data = new JSONArray(jsonData);
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					String title = c.getString("name");
					String url = c.getString("items");

					boolean hasHttp = url.indexOf("http") != -1;
					if (hasHttp) {
						url = url.replace("http://", "https://");
						titles.add(title);
						urls.add(url);
					} else {
						titles.add(title);
						urls.add(url);
					}
				}
				// Holds the dialog up one more second before onPostExecute dismisses it.
				Thread.sleep(1000);

			} catch (Exception e) {
				// A malformed entry ends the loop, but the entries parsed before it stay in the
				// lists and are shown.
				Log.v("Exception :", e.getMessage());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			adapter.updateItems(titles);
			progressDialog.dismiss();
			super.onPostExecute(aVoid);
		}
	}

	public class LoadMenusTask extends AsyncTask<Void, String, Void> {
		@Override
		protected void onPreExecute() {
			try {
				progressDialog = new ProgressDialog(MainActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Please Wait...");
				progressDialog.show();
			} catch (Exception e) {
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				// Unlike ParseMenusTask, the lists are replaced on the worker thread, and asset
				// urls are used without the https rewrite.
				titles = new ArrayList<>();
				urls = new ArrayList<>();
				JSONArray data = new JSONArray(readAsset("menus.json", getApplicationContext()));
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					String title = c.getString("name");
					String url = c.getString("items");
					titles.add(title);
					urls.add(url);
				}
			} catch (Exception e) {
				Log.v("Exception :", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			adapter.updateItems(titles);
			progressDialog.dismiss();
			super.onPostExecute(aVoid);
		}
	}

}

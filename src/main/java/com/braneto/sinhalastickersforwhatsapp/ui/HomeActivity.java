/*
 * onCreate binds the ListView and starts loadCategories, which queues an asynchronous GET
 * categories request. On Android, Retrofit runs the callback on the main thread, so the callback
 * may set the adapter directly. A 2xx reply becomes one row per category title, in reply order.
 * Any other status, or a failed call, shows the error_server toast and leaves the list empty.
 */
package com.braneto.sinhalastickersforwhatsapp.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.api.apiClient;
import com.braneto.sinhalastickersforwhatsapp.api.apiRest;
import com.braneto.sinhalastickersforwhatsapp.entity.CategoryApi;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stickers home: the sticker categories of the sticker API, one name per row.
 */
public class HomeActivity extends AppCompatActivity {

    ListView categoryLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be set before loadCategories, because the callback writes to categoryLv.
        categoryLv = findViewById(R.id.categoryLv);
        loadCategories();
    }

    private void loadCategories() {
        // A new client is built for each load, reading the base URL setting at this moment.
        apiRest apiService = apiClient.getClient().create(apiRest.class);
        Call<List<CategoryApi>> call = apiService.AllCategories();
        call.enqueue(new Callback<List<CategoryApi>>() {
            @Override
            public void onResponse(Call<List<CategoryApi>> call, Response<List<CategoryApi>> response) {
                if (response.isSuccessful()) {
                    List<String> titles = new ArrayList<>();
                    for (CategoryApi categoryApi : response.body()) {
                        titles.add(categoryApi.getTitle());
                    }
                    // A new ArrayAdapter replaces any earlier one; simple_list_item_1 shows each
                    // title on one line, and an empty reply gives an empty list.
                    categoryLv.setAdapter(new ArrayAdapter<>(HomeActivity.this, android.R.layout.simple_list_item_1, titles));
                } else {
                    Toasty.error(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CategoryApi>> call, Throwable t) {
                Toasty.error(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
